/*
 * Shows the user's order list in a pull-to-refresh RecyclerView, fetching pages through
 * UserOrderViewModel and drawing each order as a MoocOrder or MajorOrder row depending on the
 * fragment's type argument. Refresh and load-more gestures call doRefresh and loadMore, which
 * parse the JSON reply, track currentPage and rebuild or extend the shared items list that the
 * MultiTypeAdapter displays. Row actions from either view binder go to the same handlers. These
 * either route to other screens through ARouter or, for cancel and delete, confirm in an
 * OrderDialog, call the server and reload page one on success.
 */
package cn.solneza.com.version3.center.order;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.bean.user.order.OrderList;
import cn.solneza.com.center.order.UserOrderViewModel;
import cn.solneza.com.ui.dialog.OrderDialog;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.center.order.multi.MajorOrder;
import cn.solneza.com.version3.center.order.multi.MajorOrderViewBinder;
import cn.solneza.com.version3.center.order.multi.MoocOrder;
import cn.solneza.com.version3.center.order.multi.MoocOrderViewBinder;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalFragment;

public class OrderFragment extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Order category read from the "type" argument; it stays -1 when the argument is absent. It is
     * passed to every list request, and setUpData treats 0 as mooc rows and every other value, -1
     * included, as major rows.
     */
    int type = -1;
    private MultiTypeAdapter adapter;
    /**
     * Backing list handed to the adapter once in initRecyclerView. Later code changes this same
     * instance and then calls notifyDataSetChanged, so replacing it with a new list would leave
     * the adapter showing the old one.
     */
    private Items items = new Items();
    UserOrderViewModel userOrderViewModel;
    /**
     * Last parsed reply, overwritten by each doRefresh or loadMore response.
     */
    OrderList orderList;
    List<OrderList.DataBean.ListBean> orderListBean = new ArrayList<>();
    /**
     * Highest page already shown. A refresh sets it to 1 before the request, while load more only
     * advances it once the next page actually arrives with rows.
     */
    int currentPage = 1;
    MajorOrderViewBinder majorOrderViewBinder;
    MoocOrderViewBinder moocOrderViewBinder;
    /**
     * Both dialogs are rebuilt on every cancel or delete tap; the fields let the confirm callback
     * close the current instance.
     */
    OrderDialog cancleOrderDialog;
    OrderDialog delNoteDialog;


    @Override
    protected void onLoadRetry() {
        // Restores the content view before autoRefresh, whose refresh callback set in initEvent
        // runs doRefresh for page one.
        showLoadSuccess();
        mSmartLayout.autoRefresh();
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        Bundle bundle = getArguments();
        // A missing bundle or missing key keeps type at -1.
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
        }

        // Scoped to this fragment, and every response status the view model posts is passed on to
        // checkInStatus.
        userOrderViewModel = ViewModelProviders.of(this).get(UserOrderViewModel.class);
        userOrderViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);
            }
        });

        initRecyclerView();

    }

    /**
     * Both binders get an IOrderAction whose methods forward straight to this fragment's doCancle,
     * doPay, doPrise, jumpPay and doDel, so mooc and major rows share one set of handlers. The
     * adapter picks a binder by item class: MoocOrder, MajorOrder or Space.
     */
    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        moocOrderViewBinder = new MoocOrderViewBinder();
        moocOrderViewBinder.setOrderAction(new MoocOrderViewBinder.IOrderAction() {
            @Override
            public void doCancle(String order_id) {
                OrderFragment.this.doCancle(order_id);
            }

            @Override
            public void doPay(String type, String orderId, String obj) {
                OrderFragment.this.doPay(type, orderId, obj);
            }

            @Override
            public void doPrise(String type, OrderList.DataBean.ListBean listBean) {
                OrderFragment.this.doPrise(type, listBean);
            }

            @Override
            public void jumpPay(OrderList.DataBean.ListBean listBean) {
                OrderFragment.this.jumpPay(listBean);
            }

            @Override
            public void doDel(String order_id) {
                OrderFragment.this.doDel(order_id);
            }
        });
        adapter.register(MoocOrder.class, moocOrderViewBinder);

        majorOrderViewBinder = new MajorOrderViewBinder();
        majorOrderViewBinder.setOrderAction(new MajorOrderViewBinder.IOrderAction() {
            @Override
            public void doCancle(String order_id) {
                OrderFragment.this.doCancle(order_id);
            }

            @Override
            public void doPay(String type, String orderId, String obj) {
                OrderFragment.this.doPay(type, orderId, obj);
            }

            @Override
            public void doPrise(String type, OrderList.DataBean.ListBean listBean) {
                OrderFragment.this.doPrise(type, listBean);
            }

            @Override
            public void jumpPay(OrderList.DataBean.ListBean listBean) {
                OrderFragment.this.jumpPay(listBean);
            }

            @Override
            public void doDel(String order_id) {
                OrderFragment.this.doDel(order_id);
            }
        });
        adapter.register(MajorOrder.class, majorOrderViewBinder);

        adapter.register(Space.class, new SpaceViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // The adapter keeps this reference; the setUp methods fill it later.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Routes on the type string, compared case-insensitively. "major" opens the major prise route
     * keyed by getObjId, and "mooc" opens the mooc detail page with action "prise" keyed by
     * getBind_id. Any other type does nothing.
     */
    private void doPrise(String type, OrderList.DataBean.ListBean listBean) {
        if (type.equalsIgnoreCase("major")) {
            ARouter.getInstance().build("/cloud/v4/major/prise")
                    .withString("majorId", listBean.getObjId())
                    .navigation(getActivity());

        } else if (type.equalsIgnoreCase("mooc")) {
            ARouter.getInstance().build("/cloud/mooc/detail")
                    .withString("action","prise")
                    .withString("moocId", listBean.getBind_id())
                    .navigation(getActivity());
        }

    }

    /**
     * Same split as doPrise but on the row's own getType(). Major rows open the major detail by
     * object id, mooc rows open the mooc detail by bind id with no action extra, and other types
     * are ignored.
     */
    private void jumpPay(OrderList.DataBean.ListBean listBean) {
        if (listBean.getType().equalsIgnoreCase("major")) {
            ARouter.getInstance().build("/cloud/v4/major/detail")
                    .withString("mMajorId", listBean.getObjId())
                    .navigation(getActivity());

        } else if (listBean.getType().equalsIgnoreCase("mooc")) {
            ARouter.getInstance().build("/cloud/mooc/detail")
                    .withString("moocId", listBean.getBind_id())
                    .navigation(getActivity());
        }
    }

    /**
     * Builds a fresh confirmation dialog on each call. The cancel request, carrying the order id
     * and the logged-in user id, is sent only when the user confirms. It runs on the io scheduler
     * and its result comes back on the main thread.
     */
    private void doCancle(String order_id) {
        cancleOrderDialog = new OrderDialog(getActivity(), R.style.CustomDialogStyle, "cancleOrder");
        cancleOrderDialog.setDoAction(new OrderDialog.DoAction() {
            @Override
            public void doYes() {
                RetrofitManager.getInstance().createService(CloudApi.cancleOrder.class)
                        .cancleOrder(order_id, LoginManager.getInstance().getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<OrderList>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OrderList result) {
                                // Only status 1 counts as success. Any other status shows
                                // nothing and leaves the list as it is.
                                if (1 == result.getStatus()) {
                                    //取消订单成功,
                                    ToastUtils.showShort(result.getMessage());
                                    // 这里应该重新获取数据
                                    doRefresh(type, 1);
                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                // String.valueOf turns a null message into the text "null" instead
                                // of throwing.
                                ToastUtils.showShort(String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                // Runs right after subscribing, so the dialog closes before the server answers;
                // the outcome shows up only as a toast and the reload.
                OrderFragment.this.cancleOrderDialog.colseDialog();
            }
        });
        popupCancleDialog();
    }

    /**
     * Centres the dialog vertically and lets a tap outside dismiss it. Dismissing that way never
     * reaches doYes, so no request is sent.
     */
    private void popupCancleDialog() {
        Window dialogWindow = cancleOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        // 可以按取消
        cancleOrderDialog.setCanceledOnTouchOutside(true);
        cancleOrderDialog.show();
    }

    /**
     * Mirrors doCancle with the delOrder service and a "delOrder" dialog. On status 1 it toasts
     * the server message and reloads page one for the current type, so the deleted row disappears.
     */
    private void doDel(String order_id) {
        delNoteDialog = new OrderDialog(getActivity(), R.style.CustomDialogStyle, "delOrder");
        delNoteDialog.setDoAction(new OrderDialog.DoAction() {
            @Override
            public void doYes() {
                RetrofitManager.getInstance().createService(CloudApi.delOrder.class)
                        .cancleOrder(order_id, LoginManager.getInstance().getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<OrderList>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OrderList result) {
                                if (1 == result.getStatus()) {
                                    //删除订单成功,
                                    ToastUtils.showShort(result.getMessage());
                                    // 重新获取数据
                                    doRefresh(type, 1);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort(String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                OrderFragment.this.delNoteDialog.colseDialog();
            }
        });
        popupDialog();
    }

    private void popupDialog() {
        Window dialogWindow = delNoteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        // 可以按取消
        delNoteDialog.setCanceledOnTouchOutside(true);
        delNoteDialog.show();
    }

    /**
     * Opens the payment detail screen, passing the binder's three strings through unchanged as
     * majorId, orderId and goodsType.
     */
    private void doPay(String type, String orderId, String obj) {
        ARouter.getInstance().build("/cloud/pay/paydetail")
                .withString("majorId", type)
                .withString("orderId", orderId)
                .withString("goodsType", obj)
                .navigation(getActivity());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_center_order;
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // First load: triggers the refresh programmatically, so the page-one request goes through
        // the same listener as a user pull.
        mSmartLayout.autoRefresh();

    }

    /**
     * Loads a page and replaces the list. A null parse or an empty list shows the empty state and
     * leaves items and currentPage untouched. Otherwise the rows are copied into orderListBean,
     * currentPage becomes page, and setUpData rebuilds items, clearing it first when page is 1.
     * Cancel and delete also call this with page 1 to restart paging.
     */
    private void doRefresh(int order_type, int page) {
        userOrderViewModel.getOrderList(order_type, page, new ILoadData() {
            @Override
            public void onInitData(String jsonStr) {
                orderList = GsonUtils.getInstance().fromJson(jsonStr, OrderList.class);
                if (orderList != null && !orderList.getData().getList().isEmpty()) {
                    orderListBean.clear();
                    orderListBean.addAll(orderList.getData().getList());
                    currentPage = page;
                    setUpData(currentPage, orderList.getData().getList());
                    showLoadSuccess();
                    adapter.notifyDataSetChanged();
                } else {
                    showEmpty();
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer animation is closed after 400 ms whatever the request does; the
                // response updates the list on its own when it arrives.
                refreshLayout.finishLoadMore(400);
                // Asks for the page after the last one shown; currentPage is left alone until that
                // page's reply is accepted.
                loadMore(type, currentPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(400);
                // Reset before the request so that a load-more reply still in flight fails
                // loadMore's page check.
                currentPage = 1;
                doRefresh(type, currentPage);

            }
        });


    }

    /**
     * Appends one page. Example: with currentPage 2 a swipe requests page 3. If the reply arrives
     * while currentPage is still 2, then 3 == 2 + 1, so the page is appended and currentPage
     * becomes 3. If a refresh reset currentPage to 1 meanwhile, then 3 != 1 + 1 and the stale page
     * is dropped. A null or empty reply changes nothing.
     */
    private void loadMore(int order_type, int page) {
        userOrderViewModel.getOrderList(order_type, page, new ILoadData() {
            @Override
            public void onInitData(String jsonStr) {
                orderList = GsonUtils.getInstance().fromJson(jsonStr, OrderList.class);
                if (orderList != null && !orderList.getData().getList().isEmpty()) {
                    if (page != currentPage + 1) {
                        return;
                    }
                    currentPage = page;
                    orderListBean.addAll(orderList.getData().getList());
                    setUpData(currentPage, orderList.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The fragment's type picks the row wrapper, not each row's own type.
     */
    private void setUpData(int page, List<OrderList.DataBean.ListBean> list) {
        if (type == 0) {
            setUpMoocData(page, list);
        } else {
            setUpMajorData(page, list);
        }
    }

    private void setUpMoocData(int page, List<OrderList.DataBean.ListBean> list) {
        // Page one replaces the rows; later pages append after the rows already there.
        if (page == 1) {
            items.clear();
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            items.add(new MoocOrder(list.get(i)));
        }
        adapter.notifyDataSetChanged();

    }

    private void setUpMajorData(int page, List<OrderList.DataBean.ListBean> list) {
        // Same page-one rule as setUpMoocData, with each row wrapped as a MajorOrder.
        if (page == 1) {
            items.clear();
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            items.add(new MajorOrder(list.get(i)));
        }
        adapter.notifyDataSetChanged();
    }
}
