/*
 * Checks that LoginCallback treats an OK answer as a failed login, passing FAIL to its error
 * callback. This happens both when the data holds a zero SID with an empty session and when the
 * data is null.
 */
package com.jalvato.xiche2.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginCallbackTest {
  @Test
  public void anAnswerWithoutSessionFailsTheLogin() throws Exception {
    List<Object> failed = new ArrayList<>();
    new LoginCallback(null, failed::add, "123456").onResult(new JSONObject("{\"status\":\"OK\",\"data\":{\"SID\":0,\"S\":\"\"}}"));
    new LoginCallback(null, failed::add, "123456").onResult(new JSONObject("{\"status\":\"OK\",\"data\":null}"));
    assertEquals(Arrays.asList("FAIL", "FAIL"), failed);
  }
}
