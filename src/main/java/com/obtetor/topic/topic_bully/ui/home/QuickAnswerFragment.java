/*
 * Shows one of three lists of the user's own items in a single RecyclerView, chosen by searchType:
 * quick-answer orders (2), uploaded book deals (3) and uploaded column materials (4). Quick-answer
 * pages are requested through StudenQuestionPresenter and come back in studenList, while the other
 * two modes call RetrofitManager directly and fill their lists in the Observer callbacks. Each
 * mode's setup method installs its own adapter, pull-to-refresh listener and load-more scroll
 * listener on the shared RecyclerView and SwipeRefreshLayout, so switching modes replaces the
 * previous wiring. All modes share the page counter, which refresh, mode switches and onResume
 * reset to 0 and each load-more step raises by one.
 */
package com.obtetor.topic.topic_bully.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obtetor.topic.topic_bully.MyApplication;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.adapter.MyUploadAdpater;
import com.obtetor.topic.topic_bully.adapter.QuickAnswerAdapter;
import com.obtetor.topic.topic_bully.base.BaseFragment;
import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.BrotherBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.MyUploadBean;
import com.obtetor.topic.topic_bully.bean.QuickAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.contract.StudenQuestionContract;
import com.obtetor.topic.topic_bully.network.RetrofitManager;
import com.obtetor.topic.topic_bully.presenter.StudenQuestionPresenter;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherAnswerDetailActivity;
import com.obtetor.topic.topic_bully.ui.home.deal.MyDealUploadListActivity;
import com.obtetor.topic.topic_bully.ui.home.photo.CameraActivity;
import com.obtetor.topic.topic_bully.ui.my.DealWantUploadActivity;
import com.obtetor.topic.topic_bully.ui.my.MyUploadActivity;
import com.obtetor.topic.topic_bully.ui.my.PdfUploadActivity;
import com.obtetor.topic.topic_bully.utils.SpUtil;
import com.obtetor.topic.topic_bully.widget.BasicDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ToastManage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract so that quick-answer results reach studenList; the
 * other contract callbacks have empty bodies.
 */
public class QuickAnswerFragment extends BaseFragment<StudenQuestionPresenter> implements StudenQuestionContract.IView {

  @BindView(R.id.quick_question_rv)
  RecyclerView quickQuestionRv;
  @BindView(R.id.wozhidaole)
  LinearLayout wozhidaole;
  @BindView(R.id.btn_type2)
  Button btn2;
  @BindView(R.id.btn_type3)
  Button btn3;
  @BindView(R.id.btn_type4)
  Button btn4;
  @BindView(R.id.answer_camera_iv)
  ImageView answerCameraIv;
  @BindView(R.id.img_left)
  ImageView imgLeft;
  /**
   * Argument key for the page type; newInstance stores it as a CharSequence and initData reads it
   * back with getString.
   */
  public static final String TYPE = "type";
  @BindView(R.id.tv_base_title)
  TextView tvBaseTitle;
  @BindView(R.id.quick_question_sl)
  SwipeRefreshLayout quickQuestionSl;
  @BindView(R.id.options1)
  ImageView options1;
  @BindView(R.id.options2)
  TextView options2;
  /**
   * Shared by all three load-more listeners, which ask it for the last visible position whatever
   * adapter is installed.
   */
  LinearLayoutManager mLayoutManager;

  /**
   * Zero-based page index shared by all modes; when a response arrives while it is 0, the loader
   * clears its list first, and any other value appends.
   */
  private int page = 0;
  /**
   * Active list mode, 2 by default; onResume switches on it to decide which list to reload.
   */
  private int searchType = 2;
  /**
   * Sent as the page size to studenList and myUpload; getMyUploadBook is not given a page size.
   */
  private String pageSize = "10";
  private String status = "";
  private QuickAnswerAdapter mAdapter;
  private List<QuickAnswerBean.DataBean> mList = new ArrayList<>();

  private MyDealUploadListActivity.MyDealUploadListAdapter mAdapter2;
  private List<BookListBean.DataBean> listdata = new ArrayList<>();
  /**
   * Holds the value stored under "token" and is sent to the adapter and the network calls as the
   * user id.
   */
  private String uid;

  //专栏
  private MyUploadAdpater mAdapter3;
  /**
   * Backs mAdapter3; getColumnData fills it, and the column click handlers index into it by
   * position.
   */
  private List<MyUploadBean.DataBean> listdata3 = new ArrayList<>();

  /**
   * @param type 页面类型
   */
  public static QuickAnswerFragment newInstance(String type) {
    // The type is stored under two keys: "titleType" is read by initView to choose the header
    // layout, and TYPE is read by initData.
    Bundle bundle = new Bundle();
    bundle.putString("titleType", type);
    bundle.putCharSequence(TYPE, type);
    QuickAnswerFragment answerFragment = new QuickAnswerFragment();
    answerFragment.setArguments(bundle);
    return answerFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // When the fragment comes back and its view already exists, the view is detached from its old
    // parent so it can be returned again, because a View can have only one parent; binding and
    // initView then run again on the reused view.
    if (view != null) {
      ViewGroup viewGroup = (ViewGroup) view.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(view);
      }
    } else {
      view = inflater.inflate(R.layout.mk_fragment_quick_answer, container, false);
    }
    // Must run before initView, which uses the bound fields.
    unbinder = ButterKnife.bind(this, view);
    initView(view);
    return view;
  }

  @Override protected void initView(View view) {
    tvBaseTitle.setText("题霸学长");
    // Created before initData, which calls mPresenter.studenList.
    mPresenter = new StudenQuestionPresenter(this);
    answerCameraIv.setVisibility(View.GONE);
    mLayoutManager = new LinearLayoutManager(getActivity());
    quickQuestionRv.setLayoutManager(mLayoutManager);
    quickQuestionRv.setHasFixedSize(true);
    quickQuestionRv.setItemAnimator(new DefaultItemAnimator());
    wozhidaole.setVisibility(View.VISIBLE);
    uid = SpUtil.getString(getContext(), "token");
    // Arguments must exist, so the fragment has to be created through newInstance; a missing
    // titleType throws at equals. "1" hides the back arrow and the banner, and any other value
    // makes the back arrow finish the host activity.
    String titleType = getArguments().getString("titleType");
    tvBaseTitle.setText("我发布的");
    if (titleType.equals("1")) {
      imgLeft.setVisibility(View.GONE);
      wozhidaole.setVisibility(View.GONE);
      answerCameraIv.setVisibility(View.GONE);
    } else {
      imgLeft.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          getActivity().finish();
        }
      });
    }

    // Android calls onResume right after the view is created, so page 0 of the current mode is
    // requested there as well.
    initData(page);
    getQuickAnswerData();
  }

  /**
   * Nothing is rebuilt here; onResume reloads page 0 of the active mode.
   */
  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // Resetting to 0 makes the reload replace the list, and the setup call rebuilds that mode's
    // adapter and listeners, so the list starts again from its top.
    page = 0;
    // No default branch is needed because only the mode buttons assign searchType, and they use 2,
    // 3 or 4.
    switch (searchType) {
      case 2:
        initData(page);
        getQuickAnswerData();
        break;
      case 3:
        getData();
        initDealData();
        break;
      case 4:
        getColumnData();
        initColumnData();
        break;

    }
  }

  /**
   * The page is sent as a string together with the token, which is read again here rather than
   * taken from uid; the last argument is fixed at "1". The response comes back through studenList.
   */
  private void initData(int page) {
    status = getArguments().getString(TYPE);
    mPresenter.studenList(page + "", pageSize, SpUtil.getString(getActivity(), "token"), "1");
  }

  /**
   * Sets up quick-answer mode (refresh, load-more, adapter, clicks) but does not fetch; callers
   * pair it with initData.
   */
  private void getQuickAnswerData() {
    quickQuestionSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        showLoadingDialog(true);
        page = 0;
        initData(page);
        // The spinner is stopped right after the request is issued, before the response arrives.
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);
      }
    });

    // Removes the load-more listener left by a previously active mode; otherwise each mode switch
    // would add another listener, and scrolling would page every loaded mode.
    quickQuestionRv.clearOnScrollListeners();
    quickQuestionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Load-more fires when scrolling stops with the last row visible: with 10 rows and last
        // visible index 9, 9 + 1 equals 10, so the next page is requested. It fires again each
        // time scrolling stops at the bottom.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
          // A Handler created here posts to the main looper, so the paging step runs after this
          // scroll callback has returned.
          new Handler().post(new Runnable() {
            @Override public void run() {
              page++;
              mPresenter.studenList(page + "", pageSize,
                  SpUtil.getString(getActivity(), "token"), "1");
              // Only rebinds the rows already shown; rows from the new page are added later in
              // studenList.
              mAdapter.notifyDataSetChanged();
            }
          });
        }
      }
    });
    // A new adapter is built over the same mList on each call, so rows already loaded stay visible
    // until the next response replaces them.
    mAdapter = new QuickAnswerAdapter(mList, uid);
    quickQuestionRv.setAdapter(mAdapter);

    //点击列表
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickAnswerBean.DataBean bean = mList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("type", "detail");
        // The detail screen receives type "detail" and the row's trade number as orderId; the same
        // bundle is passed both as extras and as the startActivity options argument.
        bundle.putString("orderId", bean.getTrade_no());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), BrotherAnswerDetailActivity.class);
        getActivity().startActivity(intent, bundle);
      }
    });


    //撤销
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the look_btn child view is handled; clicks on other child views do nothing.
        switch (view.getId()) {
          case R.id.look_btn:
            final BasicDialog mdf = new BasicDialog();
            Bundle mBundle = new Bundle();
            // BasicDialog reads its title from the arguments under "title".
            mBundle.putSerializable("title", "是否撤销订单?");
            mdf.setArguments(mBundle);
            FragmentManager supportFragmentManager =
                getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            mdf.show(transaction, "df");
            mdf.setOnOkListener(new BasicDialog.OnOkListener() {
              @Override public void onClick() {
                mdf.dismiss();
                // position is captured when the button is tapped and used when OK is pressed, so
                // the cancelled order is the row that was tapped.
                String orderId = mList.get(position).getTrade_no();
                // On a successful cancel the row is removed locally instead of reloading the page;
                // a failed cancel shows the server message in a long toast, and onError has an
                // empty body.
                RetrofitManager.builder().cancelOrder(uid, orderId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ForgetPwdBean>() {
                      @Override public void onSubscribe(Disposable d) {
                      }

                      @Override public void onNext(ForgetPwdBean bean) {
                        if (bean.isCode()) {
                          mList.remove(position);
                          mAdapter.notifyDataSetChanged();
                        } else {
                          Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                      }

                      @Override public void onError(Throwable e) {
                      }

                      @Override public void onComplete() {
                      }
                    });
              }

              @Override public void onClickCancel() {
                mdf.dismiss();
              }
            });
            break;
        }
      }
    });
  }

  /**
   * Sets up book-deal mode; it builds a new adapter over listdata, while getData fills the list.
   */
  private void initDealData() {

    mAdapter2 = new MyDealUploadListActivity.MyDealUploadListAdapter(listdata);
    quickQuestionRv.setAdapter(mAdapter2);
    //item点击重新编辑
    mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Tapping a row opens the deal editor in "reUploadBook" mode with the row's fields copied
        // into extras; the price is turned into a string by concatenation.
        Intent intent = new Intent(getActivity(), DealWantUploadActivity.class);
        intent.putExtra("type", "reUploadBook");
        intent.putExtra("dealId", listdata.get(position).getTrade_no());
        intent.putExtra("title", listdata.get(position).getTitle());
        intent.putExtra("pic", listdata.get(position).getPic());
        intent.putExtra("content", listdata.get(position).getBrief());
        intent.putExtra("dealPic", listdata.get(position).getContent_pic());
        intent.putExtra("price", listdata.get(position).getMoney() + "");
        startActivity(intent);
      }
    });

    //更多操作
    mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.tv_btn:
            PopupMenu popupMenu = new PopupMenu(getActivity(), view.findViewById(R.id.tv_btn));
            //给创建的这个PopupMenu的属性menu 赋值(注意：这个语句是java代码的写法，他会先动态创建好一个menu，并给menu赋值)
            popupMenu.getMenuInflater().inflate(R.menu.em_edit_deal, popupMenu.getMenu());
            //创建好了一个menu，剩下菜单项默认被点击的点击事件处理，加监听,记得不是setOnClickListener
            popupMenu
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                  @Override public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                      case R.id.delete_deal:
                        // The positive button carries the cancel label and does nothing; the
                        // action runs only from the negative button, which carries the confirm
                        // label.
                        new AlertDialog.Builder(getContext())
                            .setTitle("是否删除该商品")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                              }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                            // delBook is sent status "-1" to delete, "1" to list for sale and "0"
                            // to unlist; the local row changes at once, whatever the server
                            // answers.
                            delBook(listdata.get(position).getTrade_no(), "-1");
                            listdata.remove(position);
                            mAdapter2.notifyDataSetChanged();
                          }
                        }).show();
                        break;
                      case R.id.upload_deal:
                        // A status of 1 is treated as already listed, so the dialog opens only for
                        // other status values; the unlist branch below checks for 0 in the same
                        // way.
                        if (listdata.get(position).getStatus() == 1)
                          ToastManage.s(MyApplication.mContext, "商品已上架");
                        else
                          new AlertDialog.Builder(getActivity())
                              .setTitle("是否上架该商品")
                              .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                              })
                              .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                  delBook(listdata.get(position).getTrade_no(), "1");
                                  listdata.get(position).setStatus(1);
                                  mAdapter2.notifyDataSetChanged();
                                }
                              }).show();
                        break;
                      case R.id.offUpload_deal:
                        if (listdata.get(position).getStatus() == 0)
                          ToastManage.s(MyApplication.mContext, "商品已下架");
                        else
                          new AlertDialog.Builder(getContext())
                              .setTitle("是否下架该商品")
                              .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                              })
                              .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                  delBook(listdata.get(position).getTrade_no(), "0");
                                  listdata.get(position).setStatus(0);
                                  mAdapter2.notifyDataSetChanged();
                                }
                              }).show();

                        break;
                      case R.id.edit_deal:
                        Intent intent = new Intent(getContext(), DealWantUploadActivity.class);
                        intent.putExtra("type", "reUploadBook");
                        intent.putExtra("dealId", listdata.get(position).getTrade_no());
                        intent.putExtra("title", listdata.get(position).getTitle());
                        intent.putExtra("pic", listdata.get(position).getPic());
                        intent.putExtra("content", listdata.get(position).getBrief());
                        intent.putExtra("dealPic", listdata.get(position).getContent_pic());
                        intent.putExtra("price", listdata.get(position).getMoney() + "");
                        startActivity(intent);
                        break;
                    }   //注意：这里return false，会继续执行其他事件，return true，会终止其他监听事件的执行
                    return true;
                  }
                });
            //显示popupMenu
            popupMenu.show();
            break;
        }
      }
    });

    //下拉刷新
    quickQuestionSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      // Refresh in deal mode restarts from page 0, so the response replaces listdata.
      @Override public void onRefresh() {
        showLoadingDialog(true);
        page = 0;
        getData();
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);
      }
    });
    //上拉加载
    quickQuestionRv.clearOnScrollListeners();
    quickQuestionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Same bottom-of-list check as the quick-answer mode, measured against mAdapter2.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter2.getItemCount()) {
          new Handler().post(new Runnable() {
            @Override public void run() {
              page++;
              getData();
              mAdapter2.notifyDataSetChanged();
            }
          });
        }
      }
    });
  }

  /**
   * Fetches one page of the user's uploaded books, sending page as an int and an empty string as
   * the third argument. When called from a mode switch, the result is delivered on the main thread
   * after the click handler returns, by which time initDealData has created mAdapter2.
   */
  private void getData() {
    showLoadingDialog(true);
    RetrofitManager.builder().getMyUploadBook(uid, page, "").subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BookListBean>() {
          @Override public void onSubscribe(Disposable d) {
          }

          @Override public void onNext(BookListBean bean) {
            showLoadingDialog(false);
            if (bean.isCode()) {
              // 上拉加载或者下拉刷新都进入这儿，page为0时先清空列表
              if (page == 0){
                listdata.clear();
                if (mAdapter2 != null){
                  mAdapter2.notifyDataSetChanged();
                }
                listdata.addAll(bean.getData());
                mAdapter2.setNewData(listdata);
              }else {
                listdata.addAll(bean.getData());
                mAdapter2.setNewData(listdata);
              }
            } else {
              // showToast has an empty body in this class, so only showError has a visible effect
              // here.
              showToast(bean.getMsg());
              showError();
            }
          }

          @Override public void onError(Throwable e) {
            showLoadingDialog(false);
            showError();
            showToast("接口错误, 请联系管理员");
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Despite its name, this sends any of the three status changes (delete, list, unlist) chosen by
   * the status string; both branches show the server message, and the list is not touched here.
   */
  private void delBook(String tradeNo, String status) {
    RetrofitManager.builder().unUploadBook(tradeNo, uid, status).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ForgetPwdBean>() {
          @Override public void onSubscribe(Disposable d) {
          }

          @Override public void onNext(ForgetPwdBean bean) {
            if (bean.isCode()) {
              ToastManage.s(MyApplication.mContext, bean.getMsg());
            } else {
              ToastManage.s(MyApplication.mContext, bean.getMsg());
            }
          }

          @Override public void onError(Throwable e) {
            showError();
            showToast("接口错误, 请联系管理员");
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Fetches one page of the user's uploaded materials of every kind ("all"), using page and
   * pageSize as strings.
   */
  private void getColumnData() {
    RetrofitManager.builder()
        .myUpload(uid, "all", page + "", pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<MyUploadBean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(MyUploadBean myUploadBean) {
            if (myUploadBean.isCode()) {
              if (page == 0) {
                listdata3.clear();
                if (mAdapter3 != null) {
                  mAdapter3.notifyDataSetChanged();
                }
                listdata3.addAll(myUploadBean.getData());
                mAdapter3.setNewData(listdata3);
              } else {
                // When a later page comes back empty or null, a "no more" toast is shown; page has
                // still been raised, so the next load-more asks for the page after it.
                if (myUploadBean.getData() == null || myUploadBean.getData().isEmpty()) {
                  Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
                if (myUploadBean.getData() != null) listdata3.addAll(myUploadBean.getData());
                mAdapter3.setNewData(listdata3);
              }
              mAdapter3.notifyDataSetChanged();

              //图片编辑按钮
              mAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                  switch (view.getId()) {
                    case R.id.edit_btn:
                      // Type 1 items open the image upload editor and carry the answer pictures;
                      // every other type opens the PDF editor and carries the PDF page count as a
                      // string.
                      if (listdata3.get(position).getType() == 1) {
                        //跳转图片上传页面
                        Intent intent = new Intent(mActivity, MyUploadActivity.class);
                        intent.putExtra("type", "reUpload");
                        intent.putExtra("topicId",listdata3.get(position).getId());
                        intent.putExtra("pic",listdata3.get(position).getPic());
                        intent.putExtra("title",listdata3.get(position).getTitle());
                        intent.putExtra("content",listdata3.get(position).getContent());
                        intent.putExtra("price",listdata3.get(position).getPrice());
                        intent.putExtra("topicPic",listdata3.get(position).getTestpaper());
                        intent.putExtra("answerPic",listdata3.get(position).getAnswer());
                        intent.putExtra("subTitle",listdata3.get(position).getSub_title());
                        startActivity(intent);
                      }else {
                        //跳转PDF上传页面
                        Intent intent = new Intent(mActivity, PdfUploadActivity.class);
                        intent.putExtra("type", "reUpload");
                        intent.putExtra("topicId",listdata3.get(position).getId());
                        intent.putExtra("pic",listdata3.get(position).getPic());
                        intent.putExtra("title",listdata3.get(position).getTitle());
                        intent.putExtra("content",listdata3.get(position).getContent());
                        intent.putExtra("price",listdata3.get(position).getPrice());
                        intent.putExtra("topicPic",listdata3.get(position).getTestpaper());
                        intent.putExtra("pdfPage",listdata3.get(position).getPdf_page()+"");
                        intent.putExtra("subTitle",listdata3.get(position).getSub_title());
                        startActivity(intent);
                      }
                      break;
                    case R.id.del_btn:
                      new android.app.AlertDialog.Builder(getActivity())
                          .setTitle("是否删除该资料")
                          .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                          })
                          .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                              // The delete request is sent with the id as a string, and the row is
                              // removed locally at once without waiting for the result.
                              delUpload(String.valueOf(listdata3.get(position).getId()));
                              System.out.println(listdata3.get(position).getId());
                              listdata3.remove(position);
                              mAdapter3.notifyDataSetChanged();
                            }
                          }).show();
                      break;
                  }
                }
              });

              //点击跳转图片编辑
              mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  // Tapping the row routes by type exactly as the edit button does.
                  if (listdata3.get(position).getType() == 1) {
                    //跳转图片上传页面
                    Intent intent = new Intent(mActivity, MyUploadActivity.class);
                    intent.putExtra("type", "reUpload");
                    intent.putExtra("topicId",listdata3.get(position).getId());
                    intent.putExtra("pic",listdata3.get(position).getPic());
                    intent.putExtra("title",listdata3.get(position).getTitle());
                    intent.putExtra("content",listdata3.get(position).getContent());
                    intent.putExtra("price",listdata3.get(position).getPrice());
                    intent.putExtra("topicPic",listdata3.get(position).getTestpaper());
                    intent.putExtra("answerPic",listdata3.get(position).getAnswer());
                    intent.putExtra("subTitle",listdata3.get(position).getSub_title());
                    startActivity(intent);
                  }else {
                    //跳转PDF上传页面
                    Intent intent = new Intent(mActivity, PdfUploadActivity.class);
                    intent.putExtra("type", "reUpload");
                    intent.putExtra("topicId",listdata3.get(position).getId());
                    intent.putExtra("pic",listdata3.get(position).getPic());
                    intent.putExtra("title",listdata3.get(position).getTitle());
                    intent.putExtra("content",listdata3.get(position).getContent());
                    intent.putExtra("price",listdata3.get(position).getPrice());
                    intent.putExtra("topicPic",listdata3.get(position).getTestpaper());
                    intent.putExtra("pdfPage",listdata3.get(position).getPdf_page()+"");
                    intent.putExtra("subTitle",listdata3.get(position).getSub_title());
                    startActivity(intent);
                  }                }
              });
            } else {
              showToast(myUploadBean.getMsg());
              showError();
            }
          }

          @Override
          public void onError(Throwable e) {
            showLoadingDialog(false);
            showToast("接口返回未知錯誤");
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Sets up column mode over listdata3; getColumnData must still be called to load rows.
   */
  private void initColumnData() {
    mAdapter3 = new MyUploadAdpater(listdata3);
    quickQuestionRv.setAdapter(mAdapter3);
    //下拉刷新
    quickQuestionSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        showLoadingDialog(true);
        page = 0;
        getColumnData();
        quickQuestionSl.setRefreshing(false);
        showLoadingDialog(false);
      }
    });
    quickQuestionRv.clearOnScrollListeners();
    quickQuestionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Same bottom-of-list check, measured against mAdapter3.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter3.getItemCount()) {
          new Handler().post(new Runnable() {
            @Override
            public void run() {
              page++;
              getColumnData();
              mAdapter3.notifyDataSetChanged();
            }
          });
        }
      }
    });
  }

  //删除已上传话题
  private void delUpload(String id) {
    // Deletes an uploaded topic by id, reading the token again for the request; the outcome is
    // reported only through showToast and showError, and network errors go to an empty onError.
    RetrofitManager
            .builder()
            .deleteTopic(id, SpUtil.getString(mActivity, "token"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ForgetPwdBean>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(ForgetPwdBean forgetPwdBean) {
                showLoadingDialog(false);
                if (forgetPwdBean.isCode()) {
                  showToast(forgetPwdBean.getMsg());
                } else {
                  showError();
                  showToast(forgetPwdBean.getMsg());
                }
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onComplete() {
              }
            });
  }


  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made in onCreateView; the inflated view itself is kept for
    // reuse.
    unbinder.unbind();
  }

  /**
   * Four cases: a null bean clears the list and scrolls to the top; page 0 with null data clears
   * the list; page 0 with data replaces the list; a later page appends when data is non-null. For
   * example, page 1 returning 10 rows after page 0's 10 leaves 20.
   */
  @Override public void studenList(QuickAnswerBean bean) {

    if (bean != null) {
      if (page == 0) {
        if (bean.getData() == null) {
          mList.clear();
          mAdapter.notifyDataSetChanged();
          return;
        } else {
          mList.clear();
          if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
          }
          mList.addAll(bean.getData());
          mAdapter.setNewData(mList);
        }
      } else {
        if (bean.getData() != null) mList.addAll(bean.getData());
        mAdapter.setNewData(mList);
      }
    } else {
      mList.clear();
      mAdapter.setNewData(mList);
      quickQuestionRv.scrollToPosition(0);
    }
  }

  /**
   * The body is empty, so every message passed to showToast in this class is dropped; direct Toast
   * and ToastManage calls still show.
   */
  @Override public void showToast(String t) {

  }

  /**
   * This and the following contract callbacks are not used by this screen and have empty bodies.
   */
  @Override public void getSubject(SubjectBean bean) {

  }

  @Override public void orderApprise(ForgetPwdBean bean) {

  }

  @Override public void brotherList(BrotherBean bean) {

  }

  @Override public void senMsg(ForgetPwdBean bean) {

  }

  @Override public void sureOrder(JSONObject bean) {

  }

  @Override public void cancelOrder(ForgetPwdBean bean) {

  }

  /**
   * Bound by ButterKnife to the camera icon, the three mode buttons, the options close control and
   * the banner.
   */
  @OnClick({ R.id.answer_camera_iv, R.id.btn_type2, R.id.btn_type3, R.id.btn_type4,
      R.id.opt_close, R.id.wozhidaole }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.answer_camera_iv:
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        // Opens the camera screen with type 0 and a selection limit of 9.
        bundle.putInt("selectnumber", 9);
        startActivity(CameraActivity.class, bundle);
        break;
      case R.id.btn_type2:
        searchType = 2;
        page=0;
        getTvState(btn2,btn3,btn4,searchType);
        // The old mode's refresh listener is removed before the new mode's setup installs its own.
        quickQuestionSl.setOnRefreshListener(null);
        initData(page);
        getQuickAnswerData();
        break;
      case R.id.btn_type3:
        page=0;
        searchType = 3;
        quickQuestionSl.setOnRefreshListener(null);
        // The request is issued before the adapter is built; its result arrives on the main thread
        // after this handler finishes, when mAdapter2 is already set.
        getData();
        initDealData();
        getTvState(btn2,btn3,btn4,searchType);
        break;
      case R.id.btn_type4:
        page=0;
        searchType = 4;
        quickQuestionSl.setOnRefreshListener(null);
        getTvState(btn2,btn3,btn4,searchType);
        getColumnData();
        initColumnData();
        break;
      case R.id.opt_close:
        // Hides both option views together.
        options1.setVisibility(View.GONE);
        options2.setVisibility(View.GONE);
        break;
      case R.id.wozhidaole:
        wozhidaole.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * Highlights the button for the given mode with white text on mk_bg_confirm and gives the other
   * two blue text on mk_bg_column_class; a type other than 2, 3 or 4 leaves all three buttons
   * unchanged.
   */
  private void getTvState(Button btn2,
                          Button btn3,
                          Button btn4,
                          int type){
    Drawable selector3 = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.mk_bg_column_class);
    Drawable selector2 = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.mk_bg_confirm);
    switch (type){
      case 2:
        btn2.setTextColor(getResources().getColor(R.color.white));
        btn2.setBackground(selector2);
        btn3.setTextColor(getResources().getColor(R.color.blue_main));
        btn3.setBackground(selector3);
        btn4.setTextColor(getResources().getColor(R.color.blue_main));
        btn4.setBackground(selector3);
        break;
      case 3:
        btn3.setTextColor(getResources().getColor(R.color.white));
        btn3.setBackground(selector2);
        btn2.setTextColor(getResources().getColor(R.color.blue_main));
        btn2.setBackground(selector3);
        btn4.setTextColor(getResources().getColor(R.color.blue_main));
        btn4.setBackground(selector3);
        break;
      case 4:
        btn4.setTextColor(getResources().getColor(R.color.white));
        btn4.setBackground(selector2);
        btn3.setTextColor(getResources().getColor(R.color.blue_main));
        btn3.setBackground(selector3);
        btn2.setTextColor(getResources().getColor(R.color.blue_main));
        btn2.setBackground(selector3);
        break;
    }
  }
}
