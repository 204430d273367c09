/*
 * A thin model layer that receives a MoocRepository through its injected constructor. Each public
 * method forwards its arguments unchanged to the repository and returns the LiveData the
 * repository hands back, so loading, threading and error handling all happen there.
 */
package cn.solneza.com.mooc.model;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.pojo.MoocType;

import javax.inject.Inject;

import org.solrinix.simpleview.model.RootModel;

public class MoocModel implements RootModel {
    MoocRepository moocRepository;

    @Inject
    public MoocModel(MoocRepository moocRepository) {
        this.moocRepository = moocRepository;
    }

    public MutableLiveData<MoocType> fetchLableData(){
        return moocRepository.fetchData();
    }

    public MutableLiveData<MoocContentData> fetchContentData(String categoryId, String subjectId, String order, String excelently, int type, int pageIndex, int pageSize){
        return moocRepository.fetchContentData(categoryId,subjectId,order,excelently,type,pageIndex,pageSize);
    }

    /**
     * Takes the same arguments as fetchContentData but returns a separate LiveData, so a next-page
     * result does not replace the value seen by first-page observers.
     */
    public MutableLiveData<MoocContentData> loadMoreContentData(String categoryId, String subjectId, String order, String excelently, int type, int pageIndex, int pageSize){
        return moocRepository.loadMoreContentData(categoryId,subjectId,order,excelently,type,pageIndex,pageSize);
    }
}
