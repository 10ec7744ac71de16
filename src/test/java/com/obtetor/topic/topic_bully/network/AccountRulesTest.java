/*
 * Calls the app's RetrofitManager synchronously against the shared stub server and checks its
 * replies. blockingFirst waits for the single reply. A code sent by getMsg is read back from the
 * server with smsCode.
 */
package com.obtetor.topic.topic_bully.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtetor.topic.topic_bully.AppTestCase;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;
import org.junit.Test;

/** The server's account rules, through the app's own RetrofitManager. */
public class AccountRulesTest extends AppTestCase {

  /** In the argument order SetLoginPwdActivity hands on: phone, password, code, invite code. */
  private static RegisterBean register(String phone, String code, String password) {
    // The helper takes the code before the password, but passes them in the order register
    // expects.
    return RetrofitManager.builder().register(phone, password, code, "").blockingFirst();
  }

  @Test
  public void registerNeedsTheSentCodeAndAFreePhone() {
    String phone = "13655500001";
    RetrofitManager.builder().getMsg(phone, "register").blockingFirst();
    String code = server().smsCode(phone);
    // Picks a code that is sure to differ from the one sent.
    String wrong = code.equals("000000") ? "111111" : "000000";

    RegisterBean refused = register(phone, wrong, "pw1");
    assertFalse(refused.isCode());
    assertEquals("验证码错误", refused.getMsg());
    assertEquals("注册成功", register(phone, code, "pw1").getMsg());

    // A fresh valid code is used, so the refusal can only come from the phone being taken.
    RetrofitManager.builder().getMsg(phone, "register").blockingFirst();
    RegisterBean twice = register(phone, server().smsCode(phone), "pw2");
    assertFalse(twice.isCode());
    assertEquals("该手机号已注册", twice.getMsg());
  }

  @Test
  public void loginNeedsTheRightPassword() {
    // signIn creates the user with password 123456, which the last login relies on.
    signIn("13655500002");
    LoginBean wrong = RetrofitManager.builder().login("13655500002", "654321").blockingFirst();
    assertFalse(wrong.isCode());
    assertEquals("密码错误", wrong.getMsg());
    assertTrue(RetrofitManager.builder().login("13655500002", "123456").blockingFirst().isCode());
  }
}
