/*
 * Holds one LiveData of integer status codes that the base activities and fragment observe to
 * switch their loading screens.
 */
package org.solrinix.simpleview.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StatusVM extends ViewModel {
    private MutableLiveData<Integer> responseStatus = new MutableLiveData<>();

    public MutableLiveData<Integer> getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int status) {
        // postValue lets any thread set the status; LiveData delivers it on the main thread, and
        // if several posts arrive before that delivery only the last one is kept.
        responseStatus.postValue(status);
    }

}
