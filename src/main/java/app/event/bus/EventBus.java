package app.event.bus;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Event Bus
 * <p>
 * Publish event state to the listener.
 */
public final class EventBus {

    /**
     * Storage for the live data events
     * Key = Event Name
     * Value = Live Data used to publish
     */
    private static SparseArray<EventLiveData> sEventMap = new SparseArray<>();

    private EventBus() {
        // empty

    }

    /**
     * Returns live data for the particular event
     */
    private static synchronized EventLiveData getLiveData(int eventName) {
        // Creates the entry on demand, so publishing before anyone subscribes still stores the
        // value.
        final EventLiveData liveData = sEventMap.get(eventName);

        // if no bucket available, then create it
        if (liveData == null) {
            EventLiveData eventLiveData = new EventLiveData(eventName);
            sEventMap.put(eventName, eventLiveData);
            return eventLiveData;
        }

        return liveData;
    }

    /**
     * Publish the event state
     */
    public static void publish(int eventName, Object data) {
        // A subscriber added later still receives this value while the entry stays in the map.
        getLiveData(eventName).update(data);
    }


    public static void removeObserver(int eventName, LifecycleOwner lifeCycleOwner) {
        // Once no observers remain, EventLiveData.removeObserver drops the entry from the map.
        getLiveData(eventName).removeObservers(lifeCycleOwner);
    }

    /**
     * Subscribe for an event
     */
    public static void subscribe(int eventName, LifecycleOwner lifeCycleOwner, Observer<Object> observer) {
        // LiveData requires observe on the main thread; delivery happens only while the owner is
        // active.
        getLiveData(eventName).observe(lifeCycleOwner, observer);
    }

    /**
     * Unregister the live data against the event name
     */
    public static synchronized void unregister(int eventName) {
        // Removes only the map entry; observers already attached to that instance stay attached.
        sEventMap.remove(eventName);
    }
}
