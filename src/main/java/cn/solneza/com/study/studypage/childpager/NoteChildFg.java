/*
 * Shows one tab of study notes in a paged list for the current task, chosen by a "type" argument
 * of "my", "all" or "like". When the activity-scoped TaskHelper publishes sessions, the class and
 * item ids are stored and page 1 is fetched through TaskContentViewModel. Each page is mapped off
 * the main thread into row objects, which the MultiTypeAdapter renders from the shared items list.
 * Row callbacks delete, collect or uncollect notes and post RefreshNoteEv so the other tab
 * reloads. Only the "my" tab shows the editor, whose commit button submits a new note and reloads
 * page 1.
 */
package cn.solneza.com.study.studypage.childpager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.UpdataNoteEvent;
import cn.solneza.com.pojo.study.newstudy.MoocSessions;
import cn.solneza.com.pojo.study.newstudy.NoteBean;
import cn.solneza.com.pojo.study.newstudy.RefreshNoteEv;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.studypage.childpager.inter.DelCallBack;
import cn.solneza.com.study.studypage.childpager.inter.PriseCallBack;
import cn.solneza.com.study.studypage.childpager.multi.AllNote;
import cn.solneza.com.study.studypage.childpager.multi.AllNoteViewBinder;
import cn.solneza.com.study.studypage.childpager.multi.CollectedNote;
import cn.solneza.com.study.studypage.childpager.multi.CollectedNoteViewBinder;
import cn.solneza.com.study.studypage.childpager.multi.EmptyNote;
import cn.solneza.com.study.studypage.childpager.multi.EmptyNoteViewBinder;
import cn.solneza.com.study.studypage.childpager.multi.Loading;
import cn.solneza.com.study.studypage.childpager.multi.LoadingViewBinder;
import cn.solneza.com.study.studypage.childpager.multi.MineNote;
import cn.solneza.com.study.studypage.childpager.multi.MineNoteViewBinder;
import cn.solneza.com.study.studypage.childpager.vm.TaskContentViewModel;
import cn.solneza.com.study.studypage.vm.TaskHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.solrinix.simpleview.view.NormalFragment;

public class NoteChildFg extends NormalFragment {

    /**
     * Editor container; subScribUI hides it unless the tab type is "my".
     */
    private ConstraintLayout noteEdRl;
    private RelativeLayout edFl;
    private EditText contentEd;
    private TextView countTv;
    private FancyButton commitFb;
    private TextView titleTv;
    private SmartRefreshLayout smartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Tab kind read from the arguments. It decides which note binder is registered and which row
     * class pages are mapped into. The empty default matches no switch case, so no note binder or
     * mapper is used.
     */
    private String type = "";
    /**
     * Last page loaded successfully. doRefresh resets it to 1, and doLoadMore advances it only
     * when the next page holds at least one note.
     */
    private int page = 1;


    /**
     * Backing list handed to the adapter by setItems and changed in place on the main thread, so
     * every change must be followed by a notify call for the RecyclerView to stay consistent.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter;


    private EmptyNoteViewBinder emptyNoteViewBinder;
    private Loading loading;
    private LoadingViewBinder loadingViewBinder;
    private MineNoteViewBinder mineNoteViewBinder;
    private AllNoteViewBinder allNoteViewBinder;
    private CollectedNoteViewBinder collectedNoteViewBinder;
    private TaskContentViewModel taskContentViewModel;
    /**
     * classId and itemId come from the TaskHelper sessions and stay null until the first emission;
     * doCommit refuses to submit while itemId is null or empty.
     */
    private String classId;
    private String itemId;
    private TaskHelper taskHelper;

    /**
     * Stores the tab type under "type", the key subScribUI reads back; for example,
     * newInstance("all") gives a tab whose editor is hidden.
     */
    public static NoteChildFg newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);

        NoteChildFg fragment = new NoteChildFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_study_old_note;
    }

    /**
     * Binds the views and configures the refresh layout. Pull-to-refresh is off because reloads
     * come only from doRefresh, while auto load-more fires the listener set in initEvent. The
     * EventBus registration made here is paired with the unregistration in onDestroy.
     */
    @Override
    protected void viewCreated(View pContentView, Bundle savedInstanceState) {
        noteEdRl = pContentView.findViewById(R.id.note_ed_rl);
        edFl = pContentView.findViewById(R.id.ed_fl);
        contentEd = pContentView.findViewById(R.id.content_ed);
        countTv = pContentView.findViewById(R.id.count_tv);
        commitFb = pContentView.findViewById(R.id.commit_fb);
        titleTv = pContentView.findViewById(R.id.title_tv);
        smartLayout = pContentView.findViewById(R.id.smartLayout);
        mRecyclerview = pContentView.findViewById(R.id.recyclerview);
        mRecyclerview.setNestedScrollingEnabled(true);

        smartLayout.setEnableRefresh(false);
        smartLayout.setEnableAutoLoadMore(true);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("type")) {
            type = arguments.getString("type");
            if (!type.equalsIgnoreCase("my")) {
                noteEdRl.setVisibility(View.GONE);
            }
        }
        initRecyclerView();

        if (getActivity() != null) {
            // TaskHelper is scoped to the activity, so every tab sees the same sessions. Each new
            // value replaces the ids and reloads this tab from page 1. LiveData delivers only
            // while the owner is started, and by then taskContentViewModel below has been
            // assigned.
            taskHelper = ViewModelProviders.of(getActivity()).get(TaskHelper.class);
            taskHelper.getMoocSessionsMutableLiveData().observe(this, new Observer<MoocSessions>() {
                @Override
                public void onChanged(@Nullable MoocSessions sessions) {
                    classId = sessions.getClassId();
                    itemId = sessions.getItemId();
                    doRefresh();
                }
            });
        }

        taskContentViewModel = ViewModelProviders.of(this)
                .get(TaskContentViewModel.class);

    }

    /**
     * Replaces the list with page 1. A response is applied only when its status is 1 and its list
     * is non-null; on any other response or on error, the rows already shown stay as they are.
     */
    @SuppressLint("CheckResult")
    private void doRefresh() {
        page = 1;
        taskContentViewModel.fetchNote(classId, itemId, type, page)
                .subscribe(new Consumer<NoteBean>() {
                    @Override
                    public void accept(NoteBean bean) throws Exception {
                        if (bean.getStatus() == 1 && bean.getData().getList() != null) {
                            setData(bean, page);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Fetches page + 1 into a temporary value and commits it only once that page turns out
     * non-empty. For example, with page at 3 and page 4 empty, page stays 3, so the next scroll
     * asks for page 4 again.
     */
    @SuppressLint("CheckResult")
    private void doLoadMore() {
        int tempPage = page + 1;
        taskContentViewModel.fetchNote(classId, itemId, type, tempPage)
                .subscribe(new Consumer<NoteBean>() {
                    @Override
                    public void accept(NoteBean bean) throws Exception {
                        if (bean.getData().getList() == null) {
                            return;
                        }
                        if (!bean.getData().getList().isEmpty()) {
                            page = tempPage;
                            setData(bean, page);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Page 1 rebuilds the list and pages 2 and up append to it; zero or negative page numbers
     * change nothing.
     */
    private void setData(NoteBean bean, int page) {
        if (page == 1) {
            filterRecyclerData(bean);
        } else if (page >= 2) {
            filterMoreRecyclerData(bean);
        }
    }

    /**
     * Clears the rows, including the initial Loading placeholder, and notifies before refilling.
     * An empty page shows a single EmptyNote carrying the tab type.
     */
    private void filterRecyclerData(NoteBean bean) {
        items.clear();
        adapter.notifyDataSetChanged();
        if (bean.getData().getList().isEmpty()) {
            items.add(new EmptyNote(type));
            adapter.notifyDataSetChanged();
        } else {
            initItemsData(bean, 0);
        }
    }

    /**
     * Appends the next page's rows after the rows already shown.
     */
    private void filterMoreRecyclerData(NoteBean bean) {
        initItemsData(bean, items.size() - 1);
    }

    /**
     * Chooses the row mapper that matches the binder registered for this tab; each mapper appends
     * its rows to the end of items.
     */
    private void initItemsData(NoteBean bean, int position) {
        switch (type) {
            case "my":
                rxCookMyData(bean);
                break;
            case "all":
                rxCookAllData(bean);
                break;
            case "like":
                rxCookCollectData(bean);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps each note as a CollectedNote on the computation scheduler, then adds the rows on the
     * main thread. A single notifyDataSetChanged in onComplete redraws the list once per page
     * instead of once per row.
     */
    private void rxCookCollectData(NoteBean bean) {
        Observable.fromIterable(bean.getData().getList())
                .subscribeOn(Schedulers.computation())
                .map(new Function<NoteBean.DataBean.ListBean, CollectedNote>() {
                    @Override
                    public CollectedNote apply(NoteBean.DataBean.ListBean bean) throws Exception {
                        return new CollectedNote(bean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CollectedNote>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectedNote collectedNote) {
                        items.add(collectedNote);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same pipeline as the collected mapper, producing AllNote rows for the "all" tab.
     */
    private void rxCookAllData(NoteBean bean) {
        Observable.fromIterable(bean.getData().getList())
                .subscribeOn(Schedulers.computation())
                .map(new Function<NoteBean.DataBean.ListBean, AllNote>() {
                    @Override
                    public AllNote apply(NoteBean.DataBean.ListBean bean) throws Exception {
                        return new AllNote(bean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AllNote>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllNote allNote) {
                        items.add(allNote);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same pipeline again, producing MineNote rows for the "my" tab.
     */
    private void rxCookMyData(NoteBean bean) {
        Observable.fromIterable(bean.getData().getList())
                .subscribeOn(Schedulers.computation())
                .map(new Function<NoteBean.DataBean.ListBean, MineNote>() {
                    @Override
                    public MineNote apply(NoteBean.DataBean.ListBean bean) throws Exception {
                        return new MineNote(bean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<MineNote>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MineNote mineNote) {
                        items.add(mineNote);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Starts with one Loading row until the first page replaces it. The Loading and EmptyNote
     * binders are registered for every tab. MultiTypeAdapter can only show a row class whose
     * binder is registered, so the note binder must match the mapper initItemsData picks.
     */
    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        loading = new Loading();
        loadingViewBinder = new LoadingViewBinder();
        items.add(loading);
        adapter.register(Loading.class, loadingViewBinder);

        emptyNoteViewBinder = new EmptyNoteViewBinder();
        adapter.register(EmptyNote.class, emptyNoteViewBinder);

        switch (type) {
            case "my":
                registMineBinder();
                break;
            case "all":
                registAllBinder();
                break;
            case "like":
                registCollectBinder();
                break;
            default:
                break;

        }
        // Vertical list that is not reversed.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Deletes or uncollects a note from the "my" list. The callback's own type parameter shadows
     * the tab field and only picks the toast text.
     */
    private void registMineBinder() {
        mineNoteViewBinder = new MineNoteViewBinder();
        mineNoteViewBinder.setDelCallBack(new DelCallBack() {
            @SuppressLint("CheckResult")
            @Override
            public void delAction(int pos, String noteId, String type) {
                taskContentViewModel.modifyNote(noteId, type)
                        .subscribe(new Consumer<RootDataBean>() {
                            @Override
                            public void accept(RootDataBean bean) throws Exception {
                                if (1 == bean.status) {
                                    if (type.equalsIgnoreCase("like")) {
                                        ToastUtils.showShort("取消收藏");
                                    } else if (type.equalsIgnoreCase("my")) {
                                        ToastUtils.showShort("删除成功");
                                    }
                                    // Deleting the last row reloads from page 1 instead of
                                    // removing it. With 5 rows, pos 4 triggers doRefresh, while
                                    // pos 2 removes that row and animates its removal.
                                    if (items.size() - 1 == pos) {
                                        doRefresh();
                                    } else {
                                        items.remove(pos);
                                        adapter.notifyItemRemoved(pos);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        adapter.register(MineNote.class, mineNoteViewBinder);
    }

    /**
     * Collect and uncollect on the "all" tab change is_collect on the row's bean in place and
     * redraw just that row. Uncollect goes through modifyNote and collect through modifyPrise. pos
     * must index an AllNote row, or the cast fails.
     */
    private void registAllBinder() {
        allNoteViewBinder = new AllNoteViewBinder();
        allNoteViewBinder.setPriseCallBack(new PriseCallBack() {

            @SuppressLint("CheckResult")
            @Override
            public void canclePriseAction(String noteId, String type, int pos) {
                taskContentViewModel.modifyNote(noteId, type)
                        .subscribe(new Consumer<RootDataBean>() {
                            @Override
                            public void accept(RootDataBean bean) throws Exception {
                                if (1 == bean.status) {
                                    ToastUtils.showShort("取消收藏");
                                    ((AllNote) items.get(pos)).getListBean().setIs_collect(0);
                                    adapter.notifyItemChanged(pos);
                                    // Tells the tab whose type matches TagType.LIKE to reload, so
                                    // its list reflects the change.
                                    EventBus.getDefault().post(new RefreshNoteEv(TagType.LIKE));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }

            @SuppressLint("CheckResult")
            @Override
            public void priseAction(String noteId, String type, int pos) {
                taskContentViewModel.modifyPrise(noteId, type)
                        .subscribe(new Consumer<RootDataBean>() {
                            @Override
                            public void accept(RootDataBean bean) throws Exception {
                                if (1 == bean.status) {
                                    ToastUtils.showShort("收藏成功");
                                    ((AllNote) items.get(pos)).getListBean().setIs_collect(1);
                                    adapter.notifyItemChanged(pos);
                                    EventBus.getDefault().post(new RefreshNoteEv(TagType.LIKE));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        adapter.register(AllNote.class, allNoteViewBinder);
    }

    /**
     * Uncollect on the "like" tab removes the row, or reloads when it was the last one, as in the
     * "my" tab. It then posts a RefreshNoteEv for TagType.ALL so the "all" tab reloads with the
     * updated collect state. Collecting has no action here.
     */
    private void registCollectBinder() {
        collectedNoteViewBinder = new CollectedNoteViewBinder();
        collectedNoteViewBinder.setPriseCallBack(new PriseCallBack() {
            @SuppressLint("CheckResult")
            @Override
            public void canclePriseAction(String noteId, String type, int pos) {
                taskContentViewModel.modifyNote(noteId, type)
                        .subscribe(new Consumer<RootDataBean>() {
                            @Override
                            public void accept(RootDataBean bean) throws Exception {
                                if (1 == bean.status) {
                                    ToastUtils.showShort("取消收藏");
                                    if (items.size() - 1 == pos) {
                                        doRefresh();
                                    } else {
                                        adapter.notifyItemRemoved(pos);
                                        items.remove(pos);
                                    }
                                    EventBus.getDefault().post(new RefreshNoteEv(TagType.ALL));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }

            @Override
            public void priseAction(String noteId, String type, int pos) {

            }
        });
        adapter.register(CollectedNote.class, collectedNoteViewBinder);
    }

    /**
     * 收到与当前类型相同的刷新事件时，重新加载数据
     */
    @Subscribe(priority = 1)
    public void refreshData(RefreshNoteEv ev) {
        // Matching is case-insensitive, so a tab reloads only for events of its own type,
        // whichever tab posted them.
        if (type.equalsIgnoreCase(ev.getType())) {
            doRefresh();
        }
    }

    @Subscribe(priority = 1)
    @SuppressLint("CheckResult")
    public void upDataNote(UpdataNoteEvent event) {
        // Tabs other than "my" ignore the event, so they don't also resubmit the edited note.
        if (!type.equalsIgnoreCase("my")) {
            return;
        }
        // Once the server accepts, the list reloads from page 1 and the editor hint is restored.
        taskContentViewModel.reCommitNote(event.getNoteId(), event.getContent())
                .subscribe(new Consumer<RootDataBean>() {
                    @Override
                    public void accept(RootDataBean bean) throws Exception {
                        if (1 == bean.status) {
                            doRefresh();
                            if (contentEd != null) {
                                contentEd.setHint("在此添加笔记");
                            }
                            ToastUtils.showShort("提交成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    protected void initEvent() {
        // The footer finishes right away, without waiting for the page response; rows appear
        // whenever doLoadMore's fetch completes.
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                doLoadMore();
                refreshlayout.finishLoadMore();
            }
        });

        // throttleFirst drops taps that follow an accepted tap within 800 ms, so a double tap
        // submits once.
        RxView.clicks(commitFb)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        doCommit();
                    }
                });

        // The counter updates after typing pauses for 500 ms and shows 100 minus the length; for
        // example, 37 characters display "63". debounce emits on RxJava's computation scheduler,
        // so observeOn returns to the main thread before countTv is touched.
        RxTextView.textChanges(contentEd)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence sequence) throws Exception {
                        countTv.setText("" + (100 - sequence.length()));
                    }
                });

        // Gaining focus sets the commit button's border colour; losing focus leaves it unchanged.
        contentEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (getActivity() != null) {
                        commitFb.setBorderColor(getActivity().getResources().getColor(R.color.colorA07));
                    }
                }
            }
        });

    }

    /**
     * 提交笔记
     */
    private void doCommit() {
        // A task must have started, so that itemId has come from the sessions. Text that is empty
        // or only whitespace is ignored without a toast. The trimmed text is sent with classId,
        // itemId and ConstantSet.ItemTimePos.
        if (itemId == null || "".equalsIgnoreCase(itemId)) {
            ToastUtils.showShort("请开始一个任务");
            return;
        }
        if (!contentEd.getText().toString().trim().isEmpty()) {
            taskContentViewModel.commitAction("MineNote", classId, itemId, contentEd.getText().toString().trim(), ConstantSet.ItemTimePos,
                    new CommenCallBack() {
                        @Override
                        public void onSuccess(String pMsg) {
                            // On success, the editor is cleared and page 1 is reloaded so the new
                            // note shows; the null check guards a callback that arrives after the
                            // views are gone.
                            ToastUtils.showShort(pMsg);
                            if (contentEd != null) {
                                contentEd.setText("");
                                contentEd.setHint("在此添加笔记");
                            }
                            doRefresh();
                            if (getActivity() != null) {
                                commitFb.setBorderColor(getActivity().getResources().getColor(R.color.colorA07));
                            }
                        }

                        @Override
                        public void onFaliar(String pMsg) {
                            ToastUtils.showShort(pMsg);
                        }

                        @Override
                        public void onError(String pMsg) {

                        }
                    });
        }
    }


    /**
     * Pairs with the registration in viewCreated, so the EventBus stops delivering to this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
