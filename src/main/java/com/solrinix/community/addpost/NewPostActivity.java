/*
 * Lets the user write a forum post in a rich text editor, or continue a saved one, and then
 * publish it or save it as a draft. initView injects the routed extras, binds the views and gets
 * NewPostViewModel. When status is 2 it loads the stored post into the title, the circle label and
 * the editor. The user picks a circle on a routed screen, and it arrives back through setCircle.
 * Images go through a permission check, the Matisse picker, compression, base64 and an upload, and
 * the returned URL is inserted into the editor. Publishing sends status 1; backing out with
 * content offers to save a draft with status 2 or to discard it.
 */
package com.solrinix.community.addpost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solrinix.community.R;
import com.solrinix.community.dialog.DelPostDialog;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.UploadPicBean;
import com.solrinix.community.pojo.post.PostOne;
import com.solrinix.community.utils.SoftKeyBoardListener;
import com.sendtion.xrichtext.RichTextEditor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.imagemodule.engine.GifSizeFilter;
import org.solrinix.imagemodule.engine.Glide4Engine;
import org.solrinix.simpleview.view.NormalBaseActivity;

import top.zibin.luban.Luban;

@Route(path = "/com/community/newpost")
public class NewPostActivity extends NormalBaseActivity implements BGASortableNinePhotoLayout.Delegate {

    private RichTextEditor mContentEd;
    private ImageView mAddImage;
    private TextView mCircleTv;
    /**
     * Circle parsed from the picker result; choosedTopicId holds its id for submitting.
     */
    CircleBean.DataBean.ListBean choosedTopic;

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private TextView mActionIv;
    private EditText mTitleEd;
    private LinearLayout rootLy;
    private LinearLayout mBottomLy;
    private LinearLayout mContentLy;
    private ImageView mTargetView;
    private View mStatusbar;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Request code passed to Matisse in pickPhotoFromGallery and matched in onActivityResult to
     * start the upload.
     */
    private static final int REQUEST_CODE_CHOOSE = 201;

    @Autowired
    String barId = "";
    @Autowired
    String barName = "";
    /**
     * The extra key "id" is mapped onto id_2, the post to fetch when editing.
     */
    @Autowired(name = "id")
    String id_2 = "";
    /**
     * 2 selects edit mode in initRichView; the default 1 opens an empty editor.
     */
    @Autowired
    int status = 1;

    private DelPostDialog delPostDialog;
    /**
     * Both are rebuilt from the editor right before each submit, so they only hold the last
     * submitted content.
     */
    private String currentHtml = "";
    private String nativeText = "";
    /**
     * Empty means no circle is chosen, and both submit paths stop with a toast until it is set. It
     * is filled by setCircle, or from barId when editing a saved post.
     */
    String choosedTopicId = "";
    NewPostViewModel newPostViewModel;
    List<String> resultPhotoList = new ArrayList<>();
    boolean takePhoto = false;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_newpost;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initRichView, which reads status and id_2.
        ARouter.getInstance().inject(this);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_tv);
        mActionIv.setVisibility(View.VISIBLE);
        mTitleEd = findViewById(R.id.title_ed);
        mAddImage = findViewById(R.id.add_image);
        mCircleTv = findViewById(R.id.circle_tv);
        mBottomLy = findViewById(R.id.bottom_ly);
        mContentLy = findViewById(R.id.content_ly);
        mContentEd = findViewById(R.id.content_ed);
        // Obtained before initRichView because edit mode calls it at once.
        newPostViewModel = ViewModelProviders.of(this).get(NewPostViewModel.class);
        // Never added to the layout; it only supplies a Context for Glide in upLoadPic.
        mTargetView = new ImageView(this);
        initRichView();
        rootLy = findViewById(R.id.rootly);
    }

    private void initRichView() {
        if (status == 2) {
            //加载关联圈子和标题和内容
            newPostViewModel.getPostOne(id_2, new IResponseCallBack<PostOne>() {
                @Override
                public void onSuccsess(PostOne postOne) {
                    mTitleEd.setText(postOne.getData().getTitle());
                    // The circle name and id come from the launching extras, not from the fetched
                    // post.
                    mCircleTv.setText(barName);
                    choosedTopicId = barId;
                    showDataSync(postOne.getData().getContent());
                }

                @Override
                public void onFailed(String message) {
                    ToastUtils.showShort(message);
                }
            });


        }

    }

    /**
     * Rebuilds editor blocks from stored HTML. Each piece from StringUtils.cutStringByImgTag that
     * contains "<img" and "src=" becomes an image block with the src that StringUtils.getImgSrc
     * extracts. Every other piece becomes a text block, and each block is appended after the
     * current last index, so the order of the pieces is kept.
     */
    private void showDataSync(String html) {
        List<String> textList = StringUtils.cutStringByImgTag(html);

        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            if (text.contains("<img") && text.contains("src=")) {
                String imagePath = StringUtils.getImgSrc(text);
                mContentEd.addImageViewAtIndex(mContentEd.getLastIndex(), imagePath);
            } else {
                // Drops the "<br>" (4 characters) that getEditData puts after an image. For pieces
                // ["x<br>", "<img src=\"u\"/>", "<br>y"], the third piece becomes "y".
                if (i > 0 && text.startsWith("<br>") && textList.get(i - 1).contains("<img") && textList.get(i - 1).contains("src=")) {
                    text = text.substring(4);
                }
                // Symmetric case: the "<br>" written before an image is trimmed from the end of
                // the preceding text, so "x<br>" becomes "x".
                if (i + 1 < textList.size() && text.endsWith("<br>") && textList.get(i + 1).contains("<img") && textList.get(i + 1).contains("src=")) {
                    text = text.substring(0, text.length() - 4);
                }
                // Any line breaks left inside the text are shown as CRLF in the text block.
                if (text.contains("<br>")) {
                    text = text.replaceAll("<br>", "\r\n");
                }
                mContentEd.addEditTextAtIndex(mContentEd.getLastIndex(), text);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes sure the keyboard does not stay open after the screen is gone.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void initEvent() {

        // While the keyboard is up, the bottom bar is hidden and the content loses its bottom
        // margin. When the keyboard goes down, the content gets a 150 dp bottom margin back and
        // the bar reappears.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //执行键盘弹出时的操作
                mBottomLy.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                mContentLy.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                //执行键盘收起时的操作
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(150));
                mContentLy.setLayoutParams(layoutParams);
                // Delays showing the bar by 200 ms so it appears after the keyboard has moved
                // away.
                mBottomLy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBottomLy.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 200);
            }
        });

        mAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhotoWrapper();

            }
        });

        mCircleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The circle picker answers with request code 10010, which onActivityResult hands
                // to setCircle.
                ARouter.getInstance().build("/com/community/circle")
                        .navigation(NewPostActivity.this, 10010);

            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        mActionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitPost();
            }
        });

        mTitleEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the colour of the publish text changes (grey when the trimmed title is
                // empty, accent otherwise); commitPost itself checks only the circle.
                if (TextUtils.isEmpty(mTitleEd.getText().toString().trim())) {
                    mActionIv.setTextColor(getResources().getColor(R.color.cr8787));
                } else {
                    mActionIv.setTextColor(getResources().getColor(R.color.cr6E67CB));
                }
            }
        });

    }

    /**
     * isShow true shrinks the add-image button to half size and moves it 80 px left and 80 px down
     * over 300 ms; false plays the reverse. When the set ends, the bottom bar is pinned to the
     * bottom of its parent.
     */
    private void doAnimate(boolean isShow) {
        ObjectAnimator scaleXAnim;
        ObjectAnimator scaleYAnim;
        ObjectAnimator translationXAnim;
        ObjectAnimator translationYAnim;
        if (isShow) {
            scaleXAnim = ObjectAnimator.ofFloat(mAddImage, "scaleX", 1f, 0.5f);
            scaleYAnim = ObjectAnimator.ofFloat(mAddImage, "scaleY", 1f, 0.5f);
            translationXAnim = ObjectAnimator.ofFloat(mAddImage, "translationX", 0, -80);
            translationYAnim = ObjectAnimator.ofFloat(mAddImage, "translationY", 0, 80);
        } else {
            scaleXAnim = ObjectAnimator.ofFloat(mAddImage, "scaleX", 0.5f, 1f);
            scaleYAnim = ObjectAnimator.ofFloat(mAddImage, "scaleY", 0.5f, 1f);
            translationXAnim = ObjectAnimator.ofFloat(mAddImage, "translationX", -80, 0);
            translationYAnim = ObjectAnimator.ofFloat(mAddImage, "translationY", 80, 0);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mBottomLy.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(translationXAnim).with(translationYAnim);
        animatorSet.setDuration(300);
        animatorSet.start();

    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same save-or-discard path as the header back button.
        showDialog();
    }

    private void showDialog() {
        // A RefreshData event is posted each time this path starts, even when the screen then
        // closes without asking.
        EventBus.getDefault().post(new RefreshData());
        delPostDialog = new DelPostDialog(this, R.style.CustomDialogStyle);
        delPostDialog.setDoAction(new DelPostDialog.DoAction() {
            @Override
            public void doYes() {
                saveTempPost();
            }

            @Override
            public void doNo() {
                closeActivity();
            }
        });

        // With an empty title or an empty editor the screen closes at once. Otherwise the dialog
        // asks: yes saves a draft through saveTempPost, no discards through closeActivity.
        if (TextUtils.isEmpty(mTitleEd.getText().toString()) || TextUtils.isEmpty(getEditData())) {
            closeActivity();
        } else {
            popupDialog();
        }
    }

    private void closeActivity() {
        KeyboardUtils.hideSoftInput(NewPostActivity.this);
        finish();
    }

    private void popupDialog() {
        // The dialog's window is centred vertically and can be dismissed by touching outside it.
        delPostDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        delPostDialog.setCanceledOnTouchOutside(true);
        delPostDialog.show();
    }

    private void saveTempPost() {
        // A draft needs a chosen circle and a non-blank title; the toasts ask the user to choose a
        // circle or to fill in the title.
        if (choosedTopicId.equalsIgnoreCase("")) {
            ToastUtils.showShort("请选择圈子");
            return;
        }
        if (mTitleEd.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请填写标题");
            return;
        }

        currentHtml = getEditData();
        nativeText = getNativeEditData();
        // Status 2 stores the post as a draft; the screen finishes only when the view model
        // reports success.
        newPostViewModel.commitNewPost(choosedTopicId, mTitleEd.getText().toString().trim(), currentHtml, nativeText, 2, new ILoadData() {
            @Override
            public void onInitData(String content) {
                NewPostActivity.this.finish();
            }
        });

    }

    private void setCircle(Intent data) {
        // The picker returns the whole circle as JSON under the "barId" extra. Without that extra
        // the previous choice is kept.
        if (data.getStringExtra("barId") != null) {
            choosedTopic = GsonUtils.getInstance().fromJson(data.getStringExtra("barId"), CircleBean.DataBean.ListBean.class);
            mCircleTv.setText(choosedTopic.getTitle());
            choosedTopicId = choosedTopic.getId();
        }


    }

    private void commitPost() {

        // Publishing only requires a circle; an empty title or editor is still sent.
        if (choosedTopicId.equalsIgnoreCase("")) {
            ToastUtils.showShort("请选择圈子");
            return;
        }

        currentHtml = getEditData();
        nativeText = getNativeEditData();
        // Status 1 publishes the post; on success the screen posts RefreshData and then finishes.
        newPostViewModel.commitNewPost(choosedTopicId, mTitleEd.getText().toString().trim(), currentHtml, nativeText, 1, new ILoadData() {
            @Override
            public void onInitData(String content) {
                //发送成功需要重新刷新数据
                EventBus.getDefault().post(new RefreshData());

                NewPostActivity.this.finish();
            }
        });

    }

    /**
     * Serialises the editor in block order. Text is copied as it is, and each image becomes
     * <br><img src="path"/><br>. For example, text "a", image "u" and text "b" give a<br><img
     * src="u"/><br>b, which showDataSync takes apart again when the post is reopened.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = mContentEd.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<br>");
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                content.append("<br>");
            }
        }
        return content.toString();
    }

    private String getNativeEditData() {
        // Same walk over buildNativeEditData, but images get no surrounding <br>, so the same
        // example gives a<img src="u"/>b.
        List<RichTextEditor.EditData> editList = mContentEd.buildNativeEditData();
        StringBuffer nativeContent = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                nativeContent.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                nativeContent.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
        return nativeContent.toString();
    }


    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("写帖子");
        mActionIv.setText("发布");
        // Starts grey, matching the empty title, until the title watcher recolours it.
        mActionIv.setTextColor(getResources().getColor(R.color.cr8787));
    }


    private void upLoadPic(Intent dataIntent) {

        // The picker allows one selection, so index 0 is the picked image.
        List<String> mSelected = new ArrayList<>();
        mSelected.addAll(Matisse.obtainPathResult(dataIntent));
        String result = mSelected.get(0);

        File mFile = new File(result);

        try {
            // Luban's get() returns the compressed file before the code continues; a failure here
            // lands in the IOException catch, and nothing is uploaded or inserted.
            String compressPath = Luban.with(this).load(mFile).get().getPath();
            Bitmap bitmap = getBitmap(compressPath);
            //先转为base64编码
            String base64 = trans_base64_photo(bitmap);
            // A null result from trans_base64_photo, including one from a bitmap that could not be
            // decoded, stops the upload with a toast saying image processing failed.
            if (base64 == null) {
                ToastUtils.showShort("图片处理失败");
                return;
            }

            newPostViewModel.upLoadPic(base64, new IResponseCallBack<UploadPicBean>() {
                @Override
                public void onSuccsess(UploadPicBean uploadPicBean) {
                    Log.d("Glide", "url = " + uploadPicBean.getData().getUrl());
                    // The URL is first loaded through Glide, and only a load that completes
                    // inserts it into the editor at the cursor.
                    Glide.with(mTargetView.getContext()).asDrawable().load(uploadPicBean.getData().getUrl()).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mContentEd.insertImage(uploadPicBean.getData().getUrl());
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

                }

                @Override
                public void onFailed(String message) {

                }
            });


        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so a 1000 x 1000 image takes
     * about 2 MB rather than 4 MB.
     */
    public Bitmap getBitmap(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(path, options);

    }

    /**
     * Joins the paths with a ";" after each one: ["a", "b"] gives "a;b;", and an empty list gives
     * "".
     */
    private String getPhoto() {
        String str = "";
        if (resultPhotoList.size() > 0) {
            int l = resultPhotoList.size();
            int i = 0;
            while (i < l) {
                str = str + resultPhotoList.get(i) + ";";
                i++;
            }
        }
        return str;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked image is handled only on RESULT_OK with a non-null Intent.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                upLoadPic(data);
            }
        }
        // 10010 is the request code used when opening the circle picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            setCircle(data);
        }

    }


    //图片转base64
    private String trans_base64_photo(Bitmap bitmap) {


        // 将 bitmap 编码base64字符串。
        ByteArrayOutputStream baos = null;
        int leng;
        String CK_base64 = "";
        // PNG is lossless, so the quality value 100 has no effect. Any exception, including the
        // one from a null bitmap, makes the method return null.
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.close();
            byte[] buffer = baos.toByteArray();
            leng = buffer.length;
            // Base64.DEFAULT inserts a line break every 76 output characters.
            CK_base64 = Base64.encodeToString(buffer, 0, leng, Base64.DEFAULT);
            return CK_base64;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Code 200 matches the request sent in choicePhotoWrapper; when it is granted, the gallery
     * opens.
     */
    @PermissionYes(200)
    protected void getStoryageYes(List<String> list) {
        pickFromGallery();
    }

    @PermissionNo(200)
    private void getStoryageNo(List<String> list) {
        // If the user chose never to be asked again, a dialog pointing to the system settings is
        // shown, again under code 200.
        if (AndPermission.hasAlwaysDeniedPermission(NewPostActivity.this, list)) {
            AndPermission.defaultSettingDialog(NewPostActivity.this, 200).show();
        }
        // The picker still opens if the storage permission is held despite the denial callback.
        if (AndPermission.hasPermission(NewPostActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            pickFromGallery();
        }


    }

    //    权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // AndPermission routes the result to the @PermissionYes or @PermissionNo method for code
        // 200.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected boolean getImmersiveStatus() {
        return false;
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    /**
     * The add cell of the nine-photo grid goes through the same permission check and picker as the
     * add-image button.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        //弹出选择框
        choicePhotoWrapper();

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void choicePhotoWrapper() {
        //权限检查
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // With write-storage permission the picker opens at once; otherwise a request with code
        // 200 is sent, and its answer comes back through onRequestPermissionsResult.
        if (AndPermission.hasPermission(this, permission)) {
            pickFromGallery();
        } else {
            // Request permission.
            AndPermission.with(this)
                    .requestCode(200)
                    .permission(permission)
                    .send();
        }
    }

    /**
     * Pick ninephoto from gallery.
     */
    private void pickFromGallery() {
        pickPhotoFromGallery();
    }

    private void pickPhotoFromGallery() {
        // Images only, at most one selected, filtered by GifSizeFilter, displayed through Glide.
        // The result comes back under REQUEST_CODE_CHOOSE to onActivityResult and then to
        // upLoadPic.
        Matisse.from(NewPostActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

}
