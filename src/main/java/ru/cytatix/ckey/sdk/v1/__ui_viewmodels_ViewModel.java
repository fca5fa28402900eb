package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;


/**
 * Base view model that keeps the screen state, messages and running tasks
 */
abstract class __ui_viewmodels_ViewModel extends AndroidViewModel {
    /**
     * Every state below is negative. Subclasses add their own negative values in the same integer
     * space (the scanner uses -21 to -24), so new values must stay distinct.
     */
    private static final String TAG = "ViewModel";

    /**
     * getStateValue() returns this when the LiveData has not been given a value yet.
     */
    protected static final int STATE_UNKNOWN = 0;

    protected static final int AWAITING = -2;

    protected static final int AWAITING_FINISHED = -3;

    /**
     * Flow is finished and the screen is ready to be closed
     */
    protected static final int READY_TO_BE_CLOSED = -1;

    private MutableLiveData<Integer> state;

    private MutableLiveData<__ui_Message> message;

    private List<AsyncTask> tasks;

    private boolean isInitialized = false;

    /**
     * Instantiates a new view model.
     *
     * @param application the application
     */
    public __ui_viewmodels_ViewModel(Application application) {
        super(application);
    }

    /**
     * Getter for a LiveData object
     *
     * @return message
     */
    public MutableLiveData<__ui_Message> getMessage() {
        // The LiveData is created on first use, so observers and setters always get the same
        // instance.
        if(message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    /**
     * Getter for a LiveData object
     *
     * @return state
     */
    public MutableLiveData<Integer> getState() {
        if(state == null) {
            state = new MutableLiveData<>();
        }
        return state;
    }

    /**
     * Returns value from LiveData object, or {@code STATE_UNKNOWN} if none is set.
     *
     * @return value of the current state
     */
    public int getStateValue() {
        // The value stays null until the first setValue, or until a postValue has been applied on
        // the main thread.
        Integer stateValue = getState().getValue();
        if (stateValue == null) {
            return STATE_UNKNOWN;
        }
        return stateValue;
    }

    /**
     * Set the message through LiveData object
     *
     * @param message message to be set
     */
    public void setMessage(__ui_Message message) {
        getMessage().setValue(message);
    }

    /**
     * Post the message through LiveData object
     *
     * @param message message to be set
     */
    public void postMessage(__ui_Message message) {
        getMessage().postValue(message);
    }

    /**
     * Set the state through LiveData object.
     * Only use this method (as opposed to {@code postState}) if the work is guaranteed to be done in the main thread.
     *
     * @param state target state number
     */
    public void setState(int state) {
        _LogSystem.d(TAG, IntSuffixText.concatInt("Setting state: ", state));
        // LiveData.setValue throws if it is called off the main thread, so background code must
        // use postState.
        getState().setValue(state);
    }

    /**
     * Post the state through LiveData object.
     * Can be used in any thread.
     *
     * @param state target state number
     */
    public void postState(int state) {
        _LogSystem.d(TAG, IntSuffixText.concatInt("Posting state: ", state));
        // If several posts land before the main thread runs, observers receive only the last
        // value.
        getState().postValue(state);
    }

    /**
     * Initializes the view model from the intent.
     *
     * @param intent intent to retrieve params from
     * @return result of the initialization
     */
    public abstract Error initialize(Intent intent);

    /**
     * Resolve next state from the current one
     */
    public abstract void resolveNextState();

    /**
     * Interrupts the current work, cancels its tasks and closes with an error
     */
    public void interrupt() {
        // The state is set first so observers see the close before tasks are cancelled. Because
        // setState is used, interrupt must run on the main thread.
        _LogSystem.i(TAG, "Work interrupted, clearing state");
        setState(READY_TO_BE_CLOSED);
        cancelTasks();
        onWorkInterrupted();

        // Without a CKey instance there is no coordinator, so the error is routed through
        // closeWithError instead.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }

        Error error = new Error(16);
        // The delivery path depends on isResultDeliveredAsApproveRequest, which is false in this
        // class.
        if (isResultDeliveredAsApproveRequest()) {
            CKey.getInstance().core.coordinator.deliverApproveRequestWithError(OperationsManager.ApproveRequest.builder().build(error));
        } else {
            CKey.getInstance().core.coordinator.finishWithError(error);
        }
    }

    /**
     * Called when the work is interrupted; subclasses may override it
     */
    public void onWorkInterrupted() {
        _LogSystem.w(TAG, "Default implementation of onWorkInterrupted() does nothing");
    }

    /**
     * Gets from String from the resources
     * @return String from the resources by its resId
     */
    public String getString(int resId) {
        // Returns null when the application has no context.
        return getApplication().getApplicationContext() == null ? null : getApplication().getApplicationContext().getString(resId);
    }

    /**
     * Adds a new task to the list
     *
     * @param operationTask task that has been created to follow up later (or to cancel)
     */
    public void addTask(AsyncTask operationTask) {
        _LogSystem.v(TAG, "Adding a new task");
        getTasks().add(operationTask);
    }

    /**
     * Cancels all tasks in the list
     */
    public void cancelTasks() {
        _LogSystem.v(TAG, "Cancelling " + getTasks().size() + " tasks");
        // Cancelled tasks are not removed from the list, so a later call visits them again.
        for (AsyncTask task : getTasks()) {
            task.cancel();
        }
    }

    /**
     * Gets tasks
     *
     * @return tasks tasks
     */
    public List<AsyncTask> getTasks() {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        return tasks;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void setInitialized(boolean initialized) {
        isInitialized = initialized;
    }

    /**
     * Subclasses return true to send errors as approve requests instead of finishing the flow.
     */
    public boolean isResultDeliveredAsApproveRequest() {
        return false;
    }

    /**
     * Closes the flow with an error, delegating to the coordinator
     *
     * @param apiError error
     */
    public void closeWithError(@NonNull Error apiError) {
        // The state is set before the error is delivered, matching the order in interrupt().
        setState(READY_TO_BE_CLOSED);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            return;
        } else if (isResultDeliveredAsApproveRequest()) {
            CKey.getInstance().core.coordinator.deliverApproveRequestWithError(OperationsManager.ApproveRequest.builder().build(apiError));
        } else {
            CKey.getInstance().core.coordinator.finishWithError(apiError);
        }
    }

    /**
     * Closes the flow with a network error, delegating to the coordinator
     *
     * @param networkError error
     */
    public void closeWithError(@NonNull NetworkError networkError) {
        setState(READY_TO_BE_CLOSED);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
        } else if (isResultDeliveredAsApproveRequest()) {
            CKey.getInstance().core.coordinator.deliverApproveRequestWithError(
                    new OperationsManager.ApproveRequest.Builder().build(networkError));
        } else {
            CKey.getInstance().core.coordinator.finishWithError(networkError);
        }
    }

    /**
     * Unlike closeWithError, this leaves the state unchanged.
     */
    public void notifyAboutError(@NonNull Error apiError) {
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
        } else if (isResultDeliveredAsApproveRequest()) {
            CKey.getInstance().core.coordinator.deliverApproveRequestWithError(OperationsManager.ApproveRequest.builder().build(apiError));
        } else {
            CKey.getInstance().core.coordinator.finishWithError(apiError);
        }
    }
}
