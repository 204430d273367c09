/*
 * Builds one MoocSessions object and publishes it through LiveData. setmClassId must be called
 * first, because it creates the object that the other two setters fill. Until it is called the
 * field is null, so calling setmItemId or setmBindId first throws NullPointerException. Each of
 * those two setters posts the same instance to observers.
 */
package cn.solneza.com.study.studypage.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.solneza.com.pojo.study.newstudy.MoocSessions;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class TaskHelper extends RootViewModel {

    private MoocSessions moocSessions;

    private MutableLiveData<MoocSessions> moocSessionsMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<MoocSessions> getMoocSessionsMutableLiveData() {
        return moocSessionsMutableLiveData;
    }


    public void setmClassId(String mClassId) {
        // A new class id starts a fresh object and drops any earlier item or bind id; nothing is
        // posted until one of those ids is set.
        moocSessions = new MoocSessions();
        moocSessions.setClassId(mClassId);
    }

    public void setmItemId(String mItemId) {
        moocSessions.setItemId(mItemId);
        // postValue delivers the value on the main thread, so it may be called from any thread,
        // and several posts in quick succession can collapse into the latest one.
        moocSessionsMutableLiveData.postValue(moocSessions);
    }

    public void setmBindId(@NonNull String mBindId) {
        moocSessions.setBindId(mBindId);

        moocSessionsMutableLiveData.postValue(moocSessions);
    }
}
