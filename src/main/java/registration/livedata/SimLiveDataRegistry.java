/*
 * Static map from slot key to SimLiveData, filled lazily on the first observe or post. Example:
 * observeSim(0, ...) creates entry 0, and postSimValue(0, v) reaches that observer. Once the
 * observer is removed, the entry is dropped, so a later postSimValue(0, w) creates a fresh,
 * unobserved instance.
 */
package registration.livedata;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class SimLiveDataRegistry {

    private static SparseArray<SimLiveData> liveDataBySlot = new SparseArray<>();

    private static SimLiveData getOrCreate(int simSlot) {
        SimLiveData liveData = liveDataBySlot.get(simSlot);
        if (liveData == null) {
            liveData = new SimLiveData(simSlot);
            liveDataBySlot.put(simSlot, liveData);
        }
        return liveData;
    }

    public static void removeLiveData(int simPosition) {
        liveDataBySlot.remove(simPosition);
    }

    public static void observeSim(int simSlot, LifecycleOwner owner, Observer<Object> observer) {
        SimLiveData simLiveData = getOrCreate(simSlot);
        simLiveData.observe(owner, observer);
    }

    /**
     * A value posted before anyone observes is held by the new LiveData and delivered once an
     * observer becomes active.
     */
    public static void postSimValue(int simPosition, Object value) {
        SimLiveData eventLiveData = getOrCreate(simPosition);
        eventLiveData.update(value);
    }
}
