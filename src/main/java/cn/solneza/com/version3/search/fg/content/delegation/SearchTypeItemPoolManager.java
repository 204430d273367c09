/*
 * One shared registry that maps a type string to the delegate that renders it. initRegist fills in
 * the five built-in types, and getSearchItemAction throws for any key that is not present. Because
 * the instance is shared, every fragment of one type gets the same delegate object.
 */
package cn.solneza.com.version3.search.fg.content.delegation;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.NoSuchElementException;

public class SearchTypeItemPoolManager {
    private Map<String, ISearchItemAction> searchItemActionMap = new ArrayMap<>();

    public void registSearchItemAction(String type,ISearchItemAction action){
        // Replaces any delegate already stored under the same type.
        searchItemActionMap.put(type,action);
    }

    public ISearchItemAction getSearchItemAction(String type){
        // Keys must match exactly, so "All" does not find "all".
        if(!searchItemActionMap.containsKey(type)) {
            Log.d("error","Please regist Type obj");
            throw new NoSuchElementException("Please regist Type obj");
        }
        return searchItemActionMap.get(type);
    }

    public void onDestory(){
        // After this, every lookup throws until initRegist or registSearchItemAction is called
        // again.
        searchItemActionMap.clear();
    }


    public void initRegist(){
        // Each call creates new delegates, replacing the ones stored before.
        searchItemActionMap.put("all", new SearchAllDelegate());
        searchItemActionMap.put("major", new SearchMajorDelegate());
        searchItemActionMap.put("mooc", new SearchMoocDelegate());
        searchItemActionMap.put("sns", new SearchPostDelegate());
        searchItemActionMap.put("news", new SearchNewsDelegate());
    }

    private SearchTypeItemPoolManager() {
    }

    public static SearchTypeItemPoolManager getInstance(){
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialization ensures it happens once.
     */
    private static class SingletonInstance {
        private static final SearchTypeItemPoolManager INSTANCE = new SearchTypeItemPoolManager();
    }

}
