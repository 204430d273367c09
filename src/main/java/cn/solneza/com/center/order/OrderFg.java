/*
 * Shows one paged list of the current user's orders, for the order type given in the "type"
 * argument, with pull-to-refresh and load-more. Pages come from UserOrderViewModel.getOrderList as
 * JSON, are parsed back into OrderList and go into orderListBean, the list the adapter draws from,
 * so every load edits that list and then notifies the adapter. Each row offers actions that depend
 * on the order's status. Cancel and delete go through a confirmation OrderDialog and a network
 * call that reloads page 1 on success. Pay, review and buy-again open other screens through
 * ARouter paths.
 */
package cn.solneza.com.center.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.bean.user.order.OrderList;
import cn.solneza.com.ui.dialog.OrderDialog;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

@Deprecated
public class OrderFg extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Built in initRecyclerView over orderListBean itself, so edits to that list appear only after
     * notifyDataSetChanged.
     */
    private CommonAdapter<OrderList.DataBean.ListBean> adapter;
    /**
     * Order type sent with every list request; it stays -1 when the fragment has no "type"
     * argument.
     */
    int type = -1;
    /**
     * Rows shown by the adapter: doRefresh replaces its contents and loadMore appends to it.
     */
    List<OrderList.DataBean.ListBean> orderListBean = new ArrayList<>();
    /**
     * Page that load-more builds on: it requests currentPage + 1, and onRefresh sets it back to 1.
     */
    int currentPage = 1;
    UserOrderViewModel userOrderViewModel;
    /**
     * Last parsed response, overwritten by each refresh or load-more.
     */
    OrderList orderList;
    /**
     * Held in fields so the popup helpers can show the dialog that doCancle or doDel has just
     * built.
     */
    OrderDialog cancleOrderDialog;
    OrderDialog delNoteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_center_order;
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // set header and footer
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
        }
        // Obtained with this fragment as owner, so each fragment instance gets its own view model.
        userOrderViewModel = ViewModelProviders.of(this).get(UserOrderViewModel.class);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // convert runs for each row as it is bound and sets every listener again, because holders
        // are reused and each listener must capture the order of the row it now shows.
        adapter = new CommonAdapter<OrderList.DataBean.ListBean>(getActivity(), R.layout.center_order_vh, orderListBean) {
            @Override
            protected void convert(ViewHolder holder, final OrderList.DataBean.ListBean listBean, int position) {
                ImageView del_iv = holder.getView(R.id.del_iv);
                TextView orderNum_tv = holder.getView(R.id.orderNum_tv);
                TextView orderTime_tv = holder.getView(R.id.orderTime_tv);
                View line = holder.getView(R.id.line);
                ImageView album_iv = holder.getView(R.id.album_iv);
                TextView title_tv = holder.getView(R.id.title_tv);
                TextView des_tv = holder.getView(R.id.des_tv);
                TextView price_tv = holder.getView(R.id.price_tv);
                View line2 = holder.getView(R.id.line2);
                TextView status_tv = holder.getView(R.id.status_tv);
                FancyButton cancel_fb = holder.getView(R.id.cancel_fb);
                FancyButton pay_fb = holder.getView(R.id.pay_fb);
                orderNum_tv.setText("订单编号：" + listBean.getOrder_id());
                orderTime_tv.setText("下单时间：" + listBean.getCreatetime());
                // The image field depends on the order type: mooc orders use the album URL and
                // major orders the cover URL, and this code loads no image for any other type.
                if (listBean.getType().equalsIgnoreCase("mooc")) {
                    ImageLoaderUtils.getmIntance().loadImage(listBean.getCourse_album(), album_iv, new ImgParams.Builder().setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(6, 0)).build());
                } else if (listBean.getType().equalsIgnoreCase("major")) {
                    ImageLoaderUtils.getmIntance().loadImage(listBean.getCourse_cover(), album_iv, new ImgParams.Builder().setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(6, 0)).build());
                }
                title_tv.setText(listBean.getCourse_name());
                price_tv.setText("￥" + listBean.getMoney_pay());
                // Status "0" shows both buttons, for cancel and pay. Status "1" shows only the
                // left button, relabelled to open the review screen. Status "2" shows only the
                // right button, restyled on white, which opens the product page to buy again.
                if (listBean.getStatusX().equalsIgnoreCase("0")) {
                    cancel_fb.setVisibility(View.VISIBLE);
                    pay_fb.setVisibility(View.VISIBLE);
                    status_tv.setText("待支付");
                    cancel_fb.setText("取消订单");
                    pay_fb.setText(pay_fb.getContext().getString(R.string.order_pay));
                    pay_fb.setBackgroundResource(R.drawable.bg_button_blue);
                    pay_fb.setTextColor(pay_fb.getContext().getResources().getColor(R.color.white));
                    cancel_fb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doCancle(listBean.getOrder_id());
                        }
                    });
                    pay_fb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doPay(listBean.getUid(), listBean.getOrder_id(), listBean.getType());
                        }
                    });
                } else if (listBean.getStatusX().equalsIgnoreCase("1")) {
                    cancel_fb.setVisibility(View.GONE);
                    cancel_fb.setVisibility(View.VISIBLE);
                    pay_fb.setVisibility(View.GONE);
                    status_tv.setText("交易成功");
                    cancel_fb.setText("去评价");
                    cancel_fb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doPrise(listBean.getType(), listBean);
                        }
                    });
                } else if (listBean.getStatusX().equalsIgnoreCase("2")) {
                    cancel_fb.setVisibility(View.GONE);
                    pay_fb.setVisibility(View.VISIBLE);
                    pay_fb.setText("重新购买");
                    pay_fb.setBackgroundColor(Color.WHITE);
                    pay_fb.setTextColor(pay_fb.getContext().getResources().getColor(R.color.cr6C6C));
                    status_tv.setText("已取消");
                    pay_fb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpPay(listBean);
                        }
                    });
                }
                // Delete is wired for every row whatever its status, and asks for confirmation in
                // doDel.
                del_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doDel(listBean.getOrder_id());
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * 跳转评价界面
     */
    private void doPrise(String type, OrderList.DataBean.ListBean listBean) {
        // Major orders open the major review route with the item's objId under "majorId". Mooc
        // orders open the mooc detail route with its bind id and the action "prise". Any other
        // type does nothing.
        if (type.equalsIgnoreCase("major")) {
            ARouter.getInstance().build("/cloud/v4/major/prise")
                    .withString("majorId", listBean.getObjId())
                    .navigation(getActivity());
        } else if (type.equalsIgnoreCase("mooc")) {
            ARouter.getInstance().build("/cloud/mooc/detail")
                    .withString("action", "prise")
                    .withString("moocId", listBean.getBind_id())
                    .navigation(getActivity());
        }
    }

    /**
     * 跳转购买界面
     */
    private void jumpPay(OrderList.DataBean.ListBean listBean) {
        // Same type split as doPrise, but the major route takes the id under "mMajorId" and the
        // mooc route gets no action, so the detail page opens normally.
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
     * Builds a new confirmation dialog on each call and stores it in cancleOrderDialog, which
     * popupCancleDialog then reads, so the field must be set before the popup is shown.
     */
    private void doCancle(String orderId) {
        cancleOrderDialog = new OrderDialog(getActivity(), R.style.CustomDialogStyle, "cancleOrder");
        cancleOrderDialog.setDoAction(new OrderDialog.DoAction() {
            @Override
            public void doYes() {
                // On confirm, the cancel request runs on the io scheduler with the current user
                // id, and the reply is handled on the main thread.
                RetrofitManager.getInstance().createService(CloudApi.cancleOrder.class)
                        .cancleOrder(orderId, LoginManager.getInstance().getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderList>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OrderList orderList) {
                                // Only status 1 counts as success: the server message is toasted
                                // and page 1 is loaded again so the row shows its new status.
                                // Other statuses leave the screen unchanged.
                                if (1 == orderList.getStatus()) {
                                    ToastUtils.showShort(orderList.getMessage());
                                    doRefresh(type, 1); //刷新列表
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                // The dialog closes right after the request starts, without waiting for the reply.
                cancleOrderDialog.colseDialog();
            }
        });
        popupCancleDialog();
    }

    private void popupCancleDialog() {
        // Centers the dialog vertically and lets a tap outside dismiss it.
        Window dialogWindow = cancleOrderDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        cancleOrderDialog.setCanceledOnTouchOutside(true);
        cancleOrderDialog.show();
    }

    /**
     * Same flow as doCancle but with the delete dialog and the delOrder service. Here a failed
     * request also shows a toast.
     */
    private void doDel(final String orderId) {
        delNoteDialog = new OrderDialog(getActivity(),
                R.style.CustomDialogStyle,
                "delOrder");
        delNoteDialog.setDoAction(new OrderDialog.DoAction() {
            @Override
            public void doYes() {
                RetrofitManager.getInstance().createService(CloudApi.delOrder.class)
                        .cancleOrder(orderId, LoginManager.getInstance().getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderList>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OrderList orderList) {
                                // On status 1 the list is reloaded from page 1, so it reflects the
                                // server's state after the delete.
                                if (1 == orderList.getStatus()) {
                                    ToastUtils.showShort(orderList.getMessage());
                                    doRefresh(type, 1); //刷新列表
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("删除失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                delNoteDialog.colseDialog();
            }
        });
        popupDialog();
    }

    private void popupDialog() {
        Window dialogWindow = delNoteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        delNoteDialog.setCanceledOnTouchOutside(true);
        delNoteDialog.show();
    }

    /**
     * 正式进入支付
     */
    private void doPay(String uid, String orderId, String type) {
        // Opens the payment detail screen; uid is sent under the "majorId" key, next to the order
        // id and the order type as "goodsType".
        ARouter.getInstance().build("/cloud/pay/paydetail")
                .withString("majorId", uid)
                .withString("orderId", orderId)
                .withString("goodsType", type)
                .navigation(getActivity());
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // autoRefresh shows the header and fires the onRefresh listener set in initEvent, which
        // loads page 1.
        mSmartLayout.autoRefresh();
    }

    /**
     * Replaces the whole list with the requested page, so an empty page leaves the list empty. The
     * callback runs on the main thread, so the adapter can be notified here.
     */
    private void doRefresh(int type, int page) {
        userOrderViewModel.getOrderList(type, page, new ILoadData() {
            @Override
            public void onInitData(String message) {
                // The view model hands the response over as JSON, so it is parsed back here. If
                // data or list were null, the exception thrown in this callback is caught by the
                // view model.
                orderList = GsonUtils.getInstance().fromJson(message, OrderList.class);
                orderListBean.clear();
                if (!orderList.getData().getList().isEmpty()) {
                    orderListBean.addAll(orderList.getData().getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends the requested page. For example, after a refresh currentPage is 1, so load-more asks
     * for page 2. If that page has rows, currentPage becomes 2 and the rows are added. If it is
     * empty, nothing changes and the next pull asks for page 2 again.
     */
    private void loadMore(int type, int page) {
        userOrderViewModel.getOrderList(type, page, new ILoadData() {
            @Override
            public void onInitData(String message) {
                orderList = GsonUtils.getInstance().fromJson(message, OrderList.class);
                if (!orderList.getData().getList().isEmpty()) {
                    currentPage += 1;
                    orderListBean.addAll(orderList.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer closes after 600 ms whether or not the request has finished; a slower
                // reply still updates the list when it arrives.
                refreshLayout.finishLoadMore(600);
                // currentPage only advances once the next page actually has data
                loadMore(type, currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                // Reset first so the next load-more asks for page 2.
                currentPage = 1;
                doRefresh(type, currentPage);
            }
        });

    }
}
