/*
 * Renders sns-type search results as posts. onInitMutiType registers header and spacer binders
 * plus a post binder whose callbacks update likes in place and route login through SingleCall.
 * onInitMutiTypeView rebuilds the list as a spacer and all posts of page 1, and onLoadMoreData
 * appends later pages. When SingleCall runs call(), a RefreshData event is posted, and the
 * fragment's refreshData subscriber reloads page 1.
 */
package cn.solneza.com.version3.search.fg.content.delegation;

import androidx.fragment.app.FragmentActivity;

import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.pojo.SearchContentData;
import cn.solneza.com.version3.search.fg.content.multi.SearchContentHeader;
import cn.solneza.com.version3.search.fg.content.multi.SearchContentHeaderViewBinder;

import com.solrinix.community.action.LoginCallBack;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.forum.mulity.RecommendPost;
import com.solrinix.community.forum.mulity.RecommendPostViewBinder;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginValid;

public class SearchPostDelegate implements  ISearchItemAction , Action {
    String  mType = "";
    Items items;
    MultiTypeAdapter  adapter;
    SearchContentData.DataBean  dataBean;
    @Override
    public void onInitMutiType(String  mType, Items items, MultiTypeAdapter adapter, FragmentActivity activity) {
        this.items = items;
        this.adapter = adapter;
        this.mType = mType;
        adapter.register(SearchContentHeader.class, new SearchContentHeaderViewBinder());
        adapter.register(Space.class, new SpaceViewBinder());
        // Needs the activity; the callbacks below capture it along with items and adapter.
        RecommendPostViewBinder postViewBinder =  new  RecommendPostViewBinder(activity);
        // Writes the new like state into the post of adapter row i, whichever page it came from.
        postViewBinder.setCallBack(new PostCallBackV2() {
            @Override
            public void onSuccess(int i, int isLike, String numLike) {
                ((RecommendPost) items.get(i)).getListBeanX().setIs_like(isLike);
                ((RecommendPost) items.get(i)).getListBeanX().setNum_like(numLike);
                // Rebinds just that row so the new like state and count show without reloading the
                // list.
                adapter.notifyItemChanged(i);
            }
            @Override
            public void onFailed(String s) {
            }
        });
        postViewBinder.setLoginCallBack(new LoginCallBack() {
            @Override
            public void doLogin() {
                // Hands this delegate to SingleCall as its action, with a LoginValid check built
                // on the captured activity.
                SingleCall.getInstance().addAction(SearchPostDelegate.this).addValid(new LoginValid(activity)).doCall();
            }
        });

        adapter.register(RecommendPost.class, postViewBinder);
    }
    @Override
    public void onInitMutiTypeView(SearchContentData.DataBean   data) {

        dataBean = data;
        items.clear();
        // A single spacer leads the list; the rows after it map one to one onto the sns entries of
        // the page.
        items.add(new Space());
        int len = data.getSns().getList().size();
        for(int i=0 ;i< len;i++){
            items.add(new RecommendPost(data.getSns().getList().get(i)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(SearchContentData.DataBean data) {
        int len = data.getSns().getList().size();
        // The adapter's count equals the list size, so posts are appended; for example, with 1
        // Space and 10 posts, page 2 goes in at 11.
        int startPosi = adapter.getItemCount();
        for(int i=0 ;i< len;i++){
            items.add(startPosi+i,new RecommendPost(data.getSns().getList().get(i)));
        }
        adapter.notifyItemRangeInserted(startPosi, len);
    }

    @Override
    public  void call(){
        // The fragment subscribes to RefreshData and reloads page 1.
        EventBus.getDefault().post(new RefreshData());
    }
}
