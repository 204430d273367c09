/*
 * Renders the combined "all" search result as a preview. onInitMutiType registers binders for
 * headers, spacers, majors, moocs, posts and news, and keeps the fragment's items and adapter.
 * onInitMutiTypeView rebuilds the list with up to three rows per section. A like on a post updates
 * that row in place, and a login request goes through SingleCall, whose action call() posts
 * RefreshData so the fragment reloads page 1.
 */
package cn.solneza.com.version3.search.fg.content.delegation;

import androidx.fragment.app.FragmentActivity;

import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.com.version3.home.multi.Major;
import cn.solneza.com.version3.home.multi.MajorViewBinder;
import cn.solneza.com.version3.home.multi.Mooc;
import cn.solneza.com.version3.home.multi.MoocViewBinder;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.pojo.SearchContentData;
import cn.solneza.com.version3.search.fg.content.multi.SearchContentHeader;
import cn.solneza.com.version3.search.fg.content.multi.SearchContentHeaderViewBinder;

import com.solrinix.community.action.LoginCallBack;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.forum.mulity.RecommendPost;
import com.solrinix.community.forum.mulity.RecommendPostViewBinder;
import com.solrinix.community.news.mulity.NewsContent;
import com.solrinix.community.news.mulity.NewsContentViewBinder;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginValid;

public class SearchAllDelegate implements ISearchItemAction, Action {
    String  mType = "";
    /**
     * Set by onInitMutiType; the pool hands out one instance per type, so this points at the list
     * of whichever fragment called it last.
     */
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
        adapter.register(Major.class, new MajorViewBinder());
        adapter.register(Mooc.class,new MoocViewBinder());
        // The post binder needs the activity, and its two callbacks capture items, adapter and
        // activity from this call.
        RecommendPostViewBinder postViewBinder =  new  RecommendPostViewBinder(activity);
        // i is the adapter position of the tapped row; its post bean is the one dataBean holds.
        postViewBinder.setCallBack(new PostCallBackV2() {
            @Override
            public void onSuccess(int i, int isLike, String numLike) {
                ((RecommendPost) items.get(i)).getListBeanX().setIs_like(isLike);
                ((RecommendPost) items.get(i)).getListBeanX().setNum_like(numLike);
                // Rebinds only row i so it shows the new like state and count.
                adapter.notifyItemChanged(i);
            }
            @Override
            public void onFailed(String s) {
            }
        });
        postViewBinder.setLoginCallBack(new LoginCallBack() {
            @Override
            public void doLogin() {
                // SingleCall runs the LoginValid check with this delegate as the action; call()
                // below is that action.
                SingleCall.getInstance().addAction(SearchAllDelegate.this).addValid(new LoginValid(activity)).doCall();
            }
        });

        adapter.register(RecommendPost.class, postViewBinder);
        adapter.register(NewsContent.class, new NewsContentViewBinder());
    }

    @Override
    public void onInitMutiTypeView(SearchContentData.DataBean data) {
        dataBean = data;
        // Rebuilt from scratch each time. For example, 5 majors, 0 moocs, 2 posts and 4 news give
        // Space, header, 3 Majors, Space, header, 2 posts, header, 3 news: 13 rows in all.
        items.clear();
        // each section shows at most 3 entries
        int major = data.getMajor().getList().size();
        if(major > 3){
            major = 3;
        }
        // An empty section adds no spacer or header either.
        if(major >0) {
            items.add(new Space());
            items.add(new SearchContentHeader("major"));
        }
        for(int i=0 ;i< major;i++){
            items.add(new Major(data.getMajor().getList().get(i)));
        }

        int mooc = data.getMooc().getList().size();
        if(mooc > 3){
            mooc = 3;
        }
        if(mooc >0) {
            items.add(new Space());
            items.add(new SearchContentHeader("mooc"));
        }
        for(int i=0 ;i< mooc;i++){
            items.add(new Mooc(data.getMooc().getList().get(i)));
        }

        int sns = data.getSns().getList().size();
        // Same rule for posts, except that the cap is applied after the header is added.
        if(sns!=0) {
            items.add(new Space());
            items.add(new SearchContentHeader("sns"));
            if(sns > 3){
                sns = 3;
            }
            for(int i=0 ;i< sns;i++){
                items.add(new RecommendPost(data.getSns().getList().get(i)));
            }

        }
        int news = data.getNews().getList().size();
        if(news!=0) {
            // The news section gets a header but no Space before it.
            items.add(new SearchContentHeader("news"));
            if(news > 3){
                news = 3;
            }
            for(int i=0 ;i< news;i++){
                items.add(new NewsContent(data.getNews().getList().get(i)));
            }
        }



        // A full rebind, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(SearchContentData.DataBean data) {}

    @Override
    public  void call(){
        // The fragment's refreshData subscriber receives this and reloads page 1.
        EventBus.getDefault().post(new RefreshData());
    }
}
