/*
 * Follows an order placed with one chosen senior, from the senior's profile through
 * CreateOrderBrotherActivity and OrderPayActivity to a chat invitation. The form needs a subject,
 * then a date and a time from two pickers. The pay screen receives isfrombrother and brotherId,
 * and paying from the balance assigns the order to that senior directly. The chat client is logged
 * in as the asker beforehand, so the invitation can be read from the conversation with the senior.
 */
package com.obtetor.topic.topic_bully.ui.home.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.ui.home.brother.BrotherDetailActivity;
import com.obtetor.topic.topic_bully.ui.home.brother.SeniorTestCase;
import com.obtetor.topic.topic_bully.ui.home.chat.ChatActivity;
import com.obtetor.topic.topic_bully.ui.my.MyPwdConfirmActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Db;

/** B5 order a specific senior: the form, paying from the balance, the invitation, the order is the senior's. */
public class OrderSeniorTest extends SeniorTestCase {

  @Test
  public void askASeniorPayAndInvite() {
    Db.User senior = user("被邀学长", 101);
    // The asker gets pay password 135790 and a balance of 40, enough for the 25 order with 15 left
    // over.
    Db.User me = signIn("13660000041");
    me.payPassword = "135790";
    server().db().fund(me.id, "40");
    // The callbacks are left empty; only the logged-in state matters when the conversation is read
    // later.
    EMClient.getInstance().login(me.phone, "", new EMCallBack() {
      @Override public void onSuccess() {}
      @Override public void onError(int code, String error) {}
      @Override public void onProgress(int progress, String status) {}
    });
    BrotherDetailActivity profile = Robolectric.buildActivity(BrotherDetailActivity.class, new Intent()
        .putExtra("oid", String.valueOf(senior.id)).putExtra("receiveName", senior.nickname)).setup().get();
    idle();
    click(profile, R.id.create_order_tv);
    Intent next = shadowOf(profile).getNextStartedActivity();
    // The profile's order button hands the senior's phone to the form.
    assertEquals(senior.phone, next.getStringExtra("phone"));

    CreateOrderBrotherActivity form = Robolectric.buildActivity(CreateOrderBrotherActivity.class, next).setup().get();
    idle();
    ((EditText) form.findViewById(R.id.num_tv)).setText("3");
    ((EditText) form.findViewById(R.id.price_ev)).setText("25");
    ((EditText) form.findViewById(R.id.content_ev)).setText("三道积分题");
    click(form, R.id.submit_btn);
    // Submitting before a subject is chosen only shows the toast, and the form stays open for the
    // picks below.
    assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
    click(form, R.id.subject_tv);
    pickSubject(0, 0);
    click(form, R.id.time_ll);
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from 0, so 5 is June; together with 9:05, the label reads
    // 2030.06.01. 09:05.
    date.updateDate(2030, 5, 1);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
    time.updateTime(9, 5);
    time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("2030.06.01. 09:05", ((android.widget.TextView) form.findViewById(R.id.time_tv)).getText().toString());
    click(form, R.id.submit_btn);
    // A valid submit finishes the form and opens the pay screen for the new order, which starts at
    // status 0 with the form's price and deadline.
    assertTrue(form.isFinishing());
    Intent pay = shadowOf(form).getNextStartedActivity();
    Db.Order order = server().db().orders.get(pay.getStringExtra("orderId"));
    assertEquals(me.id, order.uid);
    assertEquals(0, new BigDecimal("25").compareTo(order.money));
    assertEquals(101, order.branch);
    assertEquals("2030.06.01. 09:05", order.completeTime);
    assertEquals(0, order.status);
    // The default of false makes a missing flag fail.
    assertTrue(pay.getBooleanExtra("isfrombrother", false));
    assertEquals(String.valueOf(senior.id), pay.getStringExtra("brotherId"));

    OrderPayActivity payScreen = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
    click(payScreen, R.id.btn_pay);
    Intent confirm = shadowOf(payScreen).getNextStartedActivity();
    MyPwdConfirmActivity password = Robolectric.buildActivity(MyPwdConfirmActivity.class, confirm).setup().get();
    ((EditText) password.findViewById(R.id.edt_payment)).setText("135790");
    idle();
    // 40 - 25 = 15. Paying moves a public order to status 1, but this one goes straight to status
    // 2 with did set to the chosen senior.
    assertEquals(0, new BigDecimal("15").compareTo(me.money));
    assertEquals(senior.id, order.did);
    assertEquals(2, order.status);
    assertTrue(payScreen.isFinishing());
    // The pay screen finishes and opens the chat with the senior. The last message there is the
    // invitation, which carries the order's tradeNo as its orderId attribute.
    Intent chat = shadowOf(payScreen).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals(senior.phone, chat.getStringExtra("userId"));
    EMMessage invitation = EMClient.getInstance().chatManager().getConversation(senior.phone).getLastMessage();
    assertEquals("特邀您解答此题目,快点开链接看看吧", ((EMTextMessageBody) invitation.getBody()).getMessage());
    assertEquals(order.tradeNo, invitation.getStringAttribute("orderId", ""));
  }
}
