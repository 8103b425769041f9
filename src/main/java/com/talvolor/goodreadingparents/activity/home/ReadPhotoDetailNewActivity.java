/*
 * Shows one reading-album photo with its author, description, liker avatars and comments, and lets
 * the user like, unlike or comment on it, or delete it when it is their own. The comment
 * RecyclerView carries an inflated header that holds the photo and the like/comment controls;
 * initHeaderView wires that header and posts the first refresh. Every refresh goes through
 * onRefresh to loadPhotoDetail, whose callback fills the header through bindPhotoDetail and
 * replaces the comment list. Liking and commenting do not change any view directly: their success
 * callbacks call onRefresh, so the screen is redrawn from the server response. The isLike, likeNum
 * and position fields are handed back to the caller as the activity result.
 */
package com.talvolor.goodreadingparents.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingparents.ParentsApplication;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.request.FamilyReadingCommentRequest;
import com.talvolor.goodreadingparents.request.FamilyReadingPhotoRequest;
import com.talvolor.goodreadingparents.request.PhotoLikeRequest;
import com.talvolor.goodreadingparents.request.PhotoRequest;
import com.talvolor.goodreadingparents.adapter.PhotoDetailCommentAdapter;
import com.talvolor.goodreadingparents.adapter.ReadPhotoLikeAvatarAdapter;
import com.talvolor.goodreadingparents.base.BaseActivity;
import com.talvolor.goodreadingparents.entity.FamilyReadingPhotoLoadEntity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.ui.ShadowLayout;
import com.talvolor.goodreadingparents.utils.DimenUtils;
import com.talvolor.goodreadingparents.utils.ImageLoader;
import com.talvolor.goodreadingparents.utils.StringUtils;
import com.talvolor.goodreadingparents.utils.ToastUtils;
import com.talvolor.goodreadingparents.utils.decoration.EdgeSpacingDecoration;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * <h1>新阅读相册详情</h1>
 */
public class ReadPhotoDetailNewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvRightTxt)
    TextView tvRightTxt;
    @BindView(R.id.srlPhotoComment)
    SwipeRefreshLayout srlPhotoComment;
    @BindView(R.id.rvPhotoComment)
    RecyclerView rvPhotoComment;

    //相册id
    private String photoId;
    /**
     * Index supplied by the caller, 0 when the extra is absent; it is echoed back in both result
     * intents so the caller can update that entry, and it is also passed to the photo preview.
     */
    private int position;

    //头部作者信息布局
    private LinearLayout authorLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView timeText;
    private ImageView photoImage;
    private TextView descText;

    //头部点赞区域布局
    private LinearLayout likeAvatarLayout;
    private ImageView likeImage;
    private RecyclerView likersRecycler;

    //点赞和评论按钮区域
    private ImageView likeCommentImage;
    private ShadowLayout likeAndCommentLayout;
    private TextView likeText;
    private View lineView;
    private TextView commentText;

    //评论适配器
    private PhotoDetailCommentAdapter commentAdapter;
    //点赞者小头像适配器
    private ReadPhotoLikeAvatarAdapter likeAvatarAdapter;

    //是否点赞
    private boolean isLike;
    //点赞数
    private int likeNum;

    @Override
    protected void initView() {
        // Only reads extras; photoId stays null when there is no intent or no extra, and every
        // request sends it as it is.
        final Intent intent = getIntent();
        if (intent != null) {
            photoId = intent.getStringExtra("photoId");
            position = getIntent().getIntExtra("position",0);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_photo_detail_new);
        ButterKnife.bind(this);
        initTitleBar();
        // Comments are listed vertically; the adapter starts with null data and is filled by
        // loadPhotoDetail.
        rvPhotoComment.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        commentAdapter = new PhotoDetailCommentAdapter(R.layout.item_photo_detail_comment,null);
        rvPhotoComment.setAdapter(commentAdapter);
        // Adds 10dp of spacing at the END edge of each comment row.
        rvPhotoComment.addItemDecoration(new EdgeSpacingDecoration(DimenUtils.dpToPx(10f),RecyclerView.VERTICAL,EdgeSpacingDecoration.END));
        // Must run after commentAdapter is created, because it adds the header to that adapter and
        // posts the first load.
        initHeaderView();
    }

    private void initTitleBar(){
        tvCenterTitle.setText(R.string.read_photo_detail);
        tvBack.setText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Result type 0 means nothing was deleted; it carries the like state and count
                // from the last load, plus position, so the caller can update that entry.
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("isLike", isLike);
                intent.putExtra("likeNum", likeNum);
                intent.putExtra("position", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Delete stays INVISIBLE, keeping its space in the title bar, until bindPhotoDetail finds
        // that the photo belongs to the current user.
        tvRightTxt.setVisibility(View.INVISIBLE);
        tvRightTxt.setText("删除");
        Drawable rightDrawable = getResources().getDrawable(R.drawable.photo_detail_del_icon);
        tvRightTxt.setCompoundDrawablesWithIntrinsicBounds(rightDrawable,null,null,null);
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDeleteConfirmDialog();
            }
        });
    }

    /**
     * 显示删除相册确认弹窗
     */
    private void showDeleteConfirmDialog(){

        final AlertDialog.Builder builder =new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示:");
        builder.setMessage("确定要删除此阅读相册吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Deletion starts only from the positive button; the cancel listener does nothing
                // beyond the dialog's own dismissal.
                deletePhoto();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //取消
            }
        });
        builder.show();
    }

    /**
     * 初始化列表头部布局
     */
    private void initHeaderView(){

        View headView = LayoutInflater.from(activity).inflate(R.layout.head_read_photo_detail,null);
        commentAdapter.addHeaderView(headView);

        //初始化作者信息布局相关
        authorLayout= (LinearLayout) headView.findViewById(R.id.llAuthorMsg);
        avatarImage = (ImageView) headView.findViewById(R.id.ivAvatar);
        nameText= (TextView) headView.findViewById(R.id.tvName);
        timeText= (TextView) headView.findViewById(R.id.tvTime);
        photoImage= (ImageView) headView.findViewById(R.id.ivPhoto);
        descText= (TextView) headView.findViewById(R.id.tvPhotoDesc);

        // The author row and description start hidden and are shown by bindPhotoDetail once data
        // arrives.
        authorLayout.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);

        //初始化点赞区域布局相关
        likeAvatarLayout= (LinearLayout) headView.findViewById(R.id.llLikeAvatar);
        likeImage = (ImageView) headView.findViewById(R.id.ivLike);
        likersRecycler= (RecyclerView) headView.findViewById(R.id.rvPhotoLikers);
        // The liker row, and below it the like button and its divider, also start hidden;
        // bindPhotoDetail decides their visibility from the loaded data.
        likeAvatarLayout.setVisibility(View.GONE);

        //初始化点赞评论按钮区域控件
        likeCommentImage = (ImageView) headView.findViewById(R.id.ivLikeComment);
        likeAndCommentLayout = (ShadowLayout) headView.findViewById(R.id.slLikeAndComment);
        likeText = (TextView) headView.findViewById(R.id.tvLike);
        lineView = headView.findViewById(R.id.viewLine);
        likeText.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        commentText = (TextView) headView.findViewById(R.id.tvComment);

        // Liker avatars are laid out in 6 columns.
        likersRecycler.setLayoutManager(new GridLayoutManager(activity,6));
        likeAvatarAdapter = new ReadPhotoLikeAvatarAdapter(R.layout.item_read_photo_like_avatar,null);
        likersRecycler.setAdapter(likeAvatarAdapter);

        // Scale 0 is the collapsed state; the toggle below treats a scale of exactly 1 as open.
        likeAndCommentLayout.setScaleX(0);

        likeCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an exact scale of 1 counts as open, so a tap while an animation is midway,
                // with a scale between 0 and 1, runs showCommentLayout.
                if (likeAndCommentLayout.getScaleX() == 1){
                    hideCommentLayout();
                }else{
                    showCommentLayout();
                }
            }
        });
        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideCommentLayout();
                // Sends the opposite of the last loaded state, for example isLike false sends
                // true; the icon and count change only after the reload that likePhoto triggers.
                likePhoto(!isLike);
            }
        });
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideCommentLayout();
                // Each tap builds a new full-width input popup, 40dp high, anchored to the bottom
                // of the window.
                View commentInputView = LayoutInflater.from(activity).inflate(R.layout.comm_photo_detail_comment_input,null);
                final EditText commentInput = (EditText) commentInputView.findViewById(R.id.etComment);
                TextView sendText = (TextView) commentInputView.findViewById(R.id.tvSendComment);
                final PopupWindow commentPopupWindow = new PopupWindow(commentInputView, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(40f));
                // Focusable so the EditText inside the popup can take keyboard input.
                commentPopupWindow.setFocusable(true);
                commentPopupWindow.setBackgroundDrawable(new PaintDrawable());
                commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                commentPopupWindow.showAtLocation(commentText, Gravity.BOTTOM,0,0);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput opens the keyboard when it is hidden, so the user can type
                // straight away.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                sendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Empty text keeps the popup open and shows a toast; otherwise the popup
                        // closes and the text is sent.
                        if (!StringUtils.isEmpty(commentInput.getText().toString())){
                            commentPopupWindow.dismiss();
                            addComment(commentInput.getText().toString());
                        }else{
                            ToastUtils.showToast("评论内容不能为空");
                        }
                    }
                });
            }
        });

        srlPhotoComment.setOnRefreshListener(this);
        // Posted to the layout's message queue so it runs after initialization finishes; setting
        // refreshing first shows the spinner during this first load.
        srlPhotoComment.post(new Runnable() {
            @Override
            public void run() {

                srlPhotoComment.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 显示点赞评论按钮布局
     */
    private void showCommentLayout(){

        // The pivot sits at the bottom-right corner, so the bar grows out from its right edge
        // toward the left.
        likeAndCommentLayout.setPivotX(likeAndCommentLayout.getWidth());
        likeAndCommentLayout.setPivotY(likeAndCommentLayout.getHeight());
        likeAndCommentLayout.invalidate();
        // Animates from 0 to 1 over 500 ms; the end listener pins the scale at exactly 1 so the
        // toggle's equality check sees the bar as open.
        ObjectAnimator animator = ObjectAnimator.ofFloat(likeAndCommentLayout,"scaleX",0f,1.0f);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeAndCommentLayout.setScaleX(1);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
    }

    /**
     * 隐藏点赞评论按钮布局
     */
    private void hideCommentLayout(){

        likeAndCommentLayout.setPivotX(likeAndCommentLayout.getWidth());
        likeAndCommentLayout.setPivotY(likeAndCommentLayout.getHeight());
        likeAndCommentLayout.invalidate();
        // Animates from 1 to 0 over 500 ms; the end listener pins the scale at exactly 0 so the
        // next tap opens the bar again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(likeAndCommentLayout,"scaleX",1.0f,0.0f);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeAndCommentLayout.setScaleX(0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Left empty: all listeners are attached in initTitleBar and initHeaderView.
     */
    @Override
    protected void initListener() {

    }

    /**
     * 加载相册详情数据
     */
    private void loadPhotoDetail(){

        HttpOnNextListener<FamilyReadingPhotoLoadEntity> callback = new HttpOnNextListener<FamilyReadingPhotoLoadEntity>() {
            @Override
            public void onNext(final FamilyReadingPhotoLoadEntity entity) {

                // The spinner is stopped in both onNext and onError, so a failed load does not
                // leave it running.
                if (srlPhotoComment.isRefreshing()){
                    srlPhotoComment.setRefreshing(false);
                }
                // A null entity leaves the header and the comment list as they were.
                if (entity != null){
                    bindPhotoDetail(entity);
                    List<FamilyReadingPhotoLoadEntity.CommentMembersBean> dataList = entity.getCommentMembers();
                    // Replaces the whole comment list with the loaded comments rather than
                    // appending to it.
                    commentAdapter.setNewData(dataList);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (srlPhotoComment.isRefreshing()){
                    srlPhotoComment.setRefreshing(false);
                }
            }
        };
        PhotoRequest request = new PhotoRequest(callback,this);
        // Sends photoId and the logged-in user's token.
        request.setParams(photoId, ParentsApplication.getInstance().getLoginEntity().getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 绑定相册详情数据
     */
    private void bindPhotoDetail(final FamilyReadingPhotoLoadEntity entity){

        authorLayout.setVisibility(View.VISIBLE);
        // The owner can delete but not like their own photo; other users see the like button and
        // divider, while delete stays INVISIBLE.
        if (entity.isIsSelf()){
            tvRightTxt.setVisibility(View.VISIBLE);
            likeText.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }else{
            tvRightTxt.setVisibility(View.INVISIBLE);
            likeText.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadAvatar(activity,entity.getStudentAvatar(),avatarImage);
        nameText.setText(entity.getStudentName());
        timeText.setText(entity.getCheckinTime());

        ImageLoader.loadImage(activity,entity.getPhotoUrl(),photoImage);
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> images = new ArrayList<>();
                // The preview receives a one-item list holding only this photo, with its delete
                // button turned off.
                images.add(entity.getPhotoUrl());
                PhotoPreview.builder().setPhotos(images).setCurrentItem(position).setShowDeleteButton(false).start(ReadPhotoDetailNewActivity.this);
            }
        });

        String desc = entity.getContent();
        descText.setText(desc);
        // The description is hidden when it is empty.
        if (StringUtils.isEmpty(desc)){
            descText.setVisibility(View.GONE);
        }else {
            descText.setVisibility(View.VISIBLE);
        }

        // Kept in fields so the back button can report them; the like icon and the button text
        // follow isLike.
        isLike = entity.isIsLike();
        likeNum = entity.getLikeNum();
        if (isLike){
            likeImage.setImageResource(R.drawable.photo_detail_like_active);
            likeText.setText("取消");
        }else{
            likeImage.setImageResource(R.drawable.photo_detail_like);
            likeText.setText("赞");
        }
        List<FamilyReadingPhotoLoadEntity.LikeMembersBean> likers = entity.getLikeMembers();
        // The avatar row is shown only when there is at least one liker; a null or empty list
        // hides it.
        if (likers == null ||likers.size() == 0){
            likeAvatarLayout.setVisibility(View.GONE);
        }
        else {
            likeAvatarLayout.setVisibility(View.VISIBLE);
        }
        likeAvatarAdapter.setNewData(likers);
    }

    /**
     * 点赞或取消赞 相册
     */
    private void likePhoto(final boolean like){

        HttpOnNextListener<BaseResultEntity> callback = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(final BaseResultEntity entity) {

                // Reloads instead of flipping isLike locally, so the icon, count and liker avatars
                // come from the server.
                onRefresh();
            }
        };
        PhotoLikeRequest request = new PhotoLikeRequest(callback,this);
        request.setParams(like, photoId, ParentsApplication.getInstance().getLoginEntity().getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 删除阅读相册
     */
    private void deletePhoto(){

        HttpOnNextListener<BaseResultEntity> callback = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(final BaseResultEntity entity) {

                // Result type 1 marks a deletion, and position tells the caller which entry it
                // applies to.
                ToastUtils.showToast("删除相册成功!");
                Intent intent = new Intent(activity,ReadPhotoActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("position",position);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        };
        FamilyReadingPhotoRequest request = new FamilyReadingPhotoRequest(callback,this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        // Deletion sends the photo id together with the logged-in student id and token.
        request.setParams(photoId, loginEntity.getStudentId(),loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * 添加相册评论
     */
    private void addComment(String comment){

        HttpOnNextListener<BaseResultEntity> callback = new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(final BaseResultEntity entity) {

                // The reload brings the new comment into the list.
                onRefresh();
            }
        };
        FamilyReadingCommentRequest request = new FamilyReadingCommentRequest(callback,this);
        ParentLoginEntity loginEntity = ParentsApplication.getInstance().getLoginEntity();
        request.setParams(photoId, comment, loginEntity.getStudentId(),loginEntity.getToken());
        HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    public void onRefresh() {

        // Both the pull-to-refresh gesture and every like or comment success end here.
        loadPhotoDetail();
    }
}
