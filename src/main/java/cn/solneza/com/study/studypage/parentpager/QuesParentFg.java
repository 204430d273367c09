/*
 * Shows a paged list of questions for the current class item, with a header for asking a new one.
 * The activity-scoped TaskHelper publishes the current session. Each change stores classId and
 * itemId and reloads page 1 through upDataQuesBean, which fetches from TaskContentViewModel and
 * either replaces or extends quesListBean. Pull-to-refresh, the "mine" checkbox and a successful
 * commit all reload page 1, while load-more asks for the next page. The fields page, isChecked,
 * classId and itemId are shared by all of these paths.
 */
package cn.solneza.com.study.studypage.parentpager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.newstudy.MoocSessions;
import cn.solneza.com.pojo.study.newstudy.QuesBean;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.studypage.childpager.vm.TaskContentViewModel;
import cn.solneza.com.study.studypage.vm.TaskHelper;
import cn.solneza.com.ui.normal.ReplayListActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalFragment;

public class QuesParentFg extends NormalFragment {
    private SmartRefreshLayout smartLayout;
    private TaskHelper taskHelper;
    private TaskContentViewModel taskContentViewModel;
    private String classId, itemId;
    private EditText mContentEd;
    private FancyButton mCommitFb;
    private CheckBox mCheckbox;
    private TextView mTitleTv;
    private String currentNoteType = TagType.ALL;
    /**
     * Passed unchanged as the item-type argument of every fetch.
     */
    private String currentItemType = "item";

    private RecyclerView recyclerview;
    private CommonAdapter adapter;
    /**
     * Backing list for the adapter; it is changed in place, so the adapter keeps the same list
     * object.
     */
    List<QuesBean.DataBean.ListBean> quesListBean = new ArrayList<>();
    /**
     * Wraps the adapter so the edit header sits at position 0; changes are announced through this
     * wrapper so the header offset is taken into account.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    View editHeader;
    /**
     * When true, fetches ask for TagType.MINE instead of TagType.ALL.
     */
    private boolean isChecked = false;
    /**
     * Last page that was loaded successfully; load-more requests the page after it.
     */
    private int page = 1;


    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        smartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Builds the list and its header here, so mContentEd, mCommitFb and mCheckbox exist from
        // this point on.
        initRecyclerView();
    }


    private void initRecyclerView() {
        adapter = new CommonAdapter<QuesBean.DataBean.ListBean>(getContext(), R.layout.vh_study_ques, quesListBean) {
            @Override
            protected void convert(ViewHolder holder, final QuesBean.DataBean.ListBean listBean, int position) {

                final TextView timeTv = holder.getView(R.id.time_tv);
                final TextView titleTv = holder.getView(R.id.title_tv);
                final TextView desTv = holder.getView(R.id.des_tv);
                final TextView countTv = holder.getView(R.id.count_tv);
                // Each row shows the video duration in brackets, the question text, "nickname |
                // date" and the reply count.
                timeTv.setText("[" + listBean.getVideo_duration() + "]");
                titleTv.setText(listBean.getContent());
                desTv.setText(listBean.getUserInfo().getUser_nick_name() + " | " + listBean.getCdate());
                countTv.setText(listBean.getNum_reply() + "个回答");
                countTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply count is a string; the reply list opens only when it is not
                        // "0", and the question is passed to it as JSON under "ask_bean".
                        if (!listBean.getNum_reply().equalsIgnoreCase("0")) {
                            Intent intent = new Intent(getActivity(), ReplayListActivity.class);
                            intent.putExtra("ask_bean", GsonUtils.getInstance().toJson(listBean));
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Must run before addHeaderView because it assigns the editHeader field that the next line
        // adds.
        initCommenHeader();
        headerAndFooterWrapper.addHeaderView(editHeader);
        recyclerview.setAdapter(headerAndFooterWrapper);
    }

    @Override
    protected void initEvent() {
        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the field to 1 and fetches that first page.
                upDataQuesBean(page = 1);
                refreshlayout.finishRefresh();
            }
        });
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The content ViewModel belongs to this fragment, while TaskHelper is scoped to the
        // activity so the session it holds is shared across the activity.
        taskContentViewModel = ViewModelProviders.of(this).get(TaskContentViewModel.class);
        if (getActivity() != null) {
            taskHelper = ViewModelProviders.of(getActivity()).get(TaskHelper.class);
            // Observed with this fragment as lifecycle owner; every new session replaces classId
            // and itemId and restarts at page 1.
            taskHelper.getMoocSessionsMutableLiveData().observe(this, new Observer<MoocSessions>() {
                @Override
                public void onChanged(@Nullable MoocSessions moocSessions) {
                    classId = moocSessions.getClassId();
                    itemId = moocSessions.getItemId();
                    upDataQuesBean(page = 1);
                }
            });
        }

    }


    private View initCommenHeader() {
        // Inflated against the RecyclerView for layout params but not attached, because the header
        // wrapper adds it.
        editHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_oldstudy_ques_edit_header, recyclerview, false);
        mContentEd = (EditText) editHeader.findViewById(R.id.content_ed);
        mCommitFb = (FancyButton) editHeader.findViewById(R.id.commit_fb);
        mCheckbox = (CheckBox) editHeader.findViewById(R.id.checkbox);
        mTitleTv = (TextView) editHeader.findViewById(R.id.title_tv);


        initHeaderEvent();
        return editHeader;
    }

    @SuppressLint("CheckResult")
    private void initHeaderEvent() {
        RxTextView.textChanges(mContentEd).subscribeOn(AndroidSchedulers.mainThread()).debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {

            }
        });
        mContentEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus only turns the commit button border to colorA07; a successful commit
                    // sets the same color again.
                    mCommitFb.setBorderColor(getActivity().getResources().getColor(R.color.colorA07));
                }
            }
        });
        // throttleFirst drops taps within 800 ms of an accepted one: taps at 0, 500 and 900 ms
        // give two commits.
        RxView.clicks(mCommitFb).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                doCommit();
            }
        });
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The parameter shadows the field, so the field is set through QuesParentFg.this.
                QuesParentFg.this.isChecked = isChecked;
                // Changing the filter restarts the list at page 1.
                upDataQuesBean(page = 1);
            }
        });
    }


    private void loadMore() {
        // Does not change page itself; the callback stores the new page only when it brings rows,
        // so after an empty page 3 the next load-more asks for page 3 again.
        upDataQuesBean(page + 1);
    }

    @SuppressLint("CheckResult")
    private void upDataQuesBean(final int page) {
        if (taskContentViewModel == null) {
            return;
        }
        // The final parameter shadows the field, so the callback sees the page that was requested.
        taskContentViewModel.fetchQues(classId, currentItemType, itemId, isChecked ? TagType.MINE : TagType.ALL, page).subscribe(new Consumer<QuesBean>() {
            @Override
            public void accept(QuesBean quesBean) throws Exception {
                // A status of 0 leaves the current list untouched.
                if (quesBean.status == 0) {
                    return;
                }


                if (mContentEd != null) {
                    mContentEd.setHint("在此添加提问");
                }

                // Pages 2 and above append, and an empty result is ignored; page 1 replaces the
                // whole list.
                if (page >= 2) {
                    if (quesBean.getData().getList().size() != 0) {
                        // The field advances only here, after rows for that page have arrived.
                        QuesParentFg.this.page = page;
                        quesListBean.addAll(quesBean.getData().getList());
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                } else {
                    quesListBean.clear();
                    quesListBean.addAll(quesBean.getData().getList());
                    headerAndFooterWrapper.notifyDataSetChanged();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }

    private void doCommit() {

        // Without an itemId no task has been started, so the user is asked to start one.
        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showShort("请开始一个任务");
            return;
        }

        if (mContentEd.getText().toString().isEmpty()) {
            return;
        }

        if (taskContentViewModel == null) {
            return;
        }

        // Sends the trimmed text for the current class and item, together with
        // ConstantSet.ItemTimePos.
        taskContentViewModel.commitAction("", classId, itemId, mContentEd.getText().toString().trim(), ConstantSet.ItemTimePos, new CommenCallBack() {
            @Override
            public void onSuccess(String str) {
                ToastUtils.showShort(str);
                if (mContentEd != null) {
                    mContentEd.setText("");
                    mContentEd.setHint("在此添加提问");
                }
                // On success the input is cleared and the list reloads from page 1, so the new
                // question shows up.
                upDataQuesBean(page = 1);
                if (getActivity() != null) {
                    // The getActivity check avoids reading resources once the fragment has left
                    // its activity.
                    mCommitFb.setBorderColor(getActivity().getResources().getColor(R.color.colorA07));
                }
            }

            @Override
            public void onFaliar(String str) {
                // A failure only shows the returned message; the typed text is kept.
                ToastUtils.showShort(str);
            }

            @Override
            public void onError(String str) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_oldstudy_ques;
    }
}
