/*
 * Model layer for the home screen: it gets its HomeRepository through Dagger constructor injection
 * and forwards paged fetch calls to it, returning the repository's LiveData for callers to
 * observe.
 */
package cn.solneza.com.home.model;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.com.pojo.HomeData;

import javax.inject.Inject;

import org.solrinix.simpleview.model.RootModel;

public class HomeModel implements RootModel {
    HomeRepository homeRepository;

    @Inject
    public HomeModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    public  MutableLiveData<HomeData> fetchData(int page,int pageSize){
       return homeRepository.fetchData(page,pageSize);
    }

}
