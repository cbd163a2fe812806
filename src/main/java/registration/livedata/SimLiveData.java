/*
 * LiveData for one slot key that removes itself from SimLiveDataRegistry once its last observer is
 * removed.
 */
package registration.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class SimLiveData extends LiveData {
    private final int simSlot;

    public SimLiveData(int simSlot) {
        super();
        this.simSlot = simSlot;
    }

    @Override
    public void removeObserver(Observer observer) {
        super.removeObserver(observer);
        if (!hasObservers()) {
            SimLiveDataRegistry.removeLiveData(this.simSlot);
        }
    }

    public void update(Object event) {
        // postValue lets any thread publish; several posts made before the main thread runs
        // deliver only the latest value.
        super.postValue(event);
    }
}
