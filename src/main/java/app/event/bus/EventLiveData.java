package app.event.bus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * The LiveData which we can control
 */
public class EventLiveData extends LiveData {

    /**
     * The event name against which this LiveData is bound
     */
    private final int mEventName;


    public EventLiveData(int eventName) {
        this.mEventName = eventName;
    }

    /**
     * LiveData also calls this for each observer in removeObservers and when an owner is
     * destroyed.
     */
    @Override
    public void removeObserver(final Observer observer) {
        super.removeObserver(observer);

        // Dropping the map entry means a later subscribe gets a fresh instance without the last
        // value.
        if (!hasObservers()) {
            EventBus.unregister(mEventName);
        }
    }

    /**
     * Push the new data to the observers of this LiveData
     */
    public void update(Object newData) {
        // postValue works from any thread; rapid posts before delivery keep only the last.
        postValue(newData);
    }
}
