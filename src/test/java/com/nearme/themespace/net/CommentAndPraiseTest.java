/*
 * Signs a user in by installing the account app's package in the shadow package manager and adding
 * an Account with an auth token to the shadow AccountManager; AccountUtility.getUid then returns
 * the uid that the comment calls carry. Comments and praises go through HttpRequestHelper to the
 * stub theme server, which is reset first, and each request waits on HttpRequestHelperTest.call.
 * The totals, negative grade numbers and praise counts expected below are those that the server
 * gives for product 1002.
 */
package com.nearme.themespace.net;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.nearme.themespace.protocol.CommentProtocol.CommentList;
import com.nearme.themespace.protocol.CommentProtocol.CommentResponse;
import com.nearme.themespace.protocol.response.OperationResponseProtocol.OperationResponse;
import com.nearme.themespace.util.AccountUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServers;
import stubs.theme.ThemeServer;

import static com.nearme.themespace.net.HttpRequestHelperTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user's comment is stored and read back; praising changes the count. */
@RunWith(RobolectricTestRunner.class)
public class CommentAndPraiseTest {

    @Test
    public void signedInCommentIsReadBackAndPraiseCounts() throws Exception {
        StubServers.startAll();
        // Clears what the server kept from other tests, so comment totals and praise counts start
        // from the same values on every run.
        ThemeServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        HttpRequestHelper helper = new HttpRequestHelper(context);
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.oppo.service.account";
        shadowOf(context.getPackageManager()).installPackage(accountApp);
        Account account = new Account("tester01", "com.oppo");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "10", "token-1");
        String uid = AccountUtility.getUid(context);

        CommentResponse sent = (CommentResponse) call(
                cb -> helper.addComment(1002, "Soft colours", uid, "tester01", "2.0", cb));
        // After the first comment the product has 3 comments.
        assertEquals(3, sent.getCommentNum());
        CommentList list = (CommentList) call(cb -> helper.getCommentList(1002, 0, 30, cb));
        assertEquals(3, list.getTotal());
        // The list puts the entry with order index 1 first and the new comment second, under the
        // signed-in nickname.
        assertEquals("Lovely brush work.", list.getComment(0).getWord());
        assertEquals(1, list.getComment(0).getOrderIndex());
        assertEquals("Soft colours", list.getComment(1).getWord());
        assertEquals("tester01", list.getComment(1).getUserNickName());

        // A second comment from the same uid leaves the count at 3: it takes the place of the
        // first, as the later list shows.
        CommentResponse again = (CommentResponse) call(
                cb -> helper.addComment(1002, "Calm and soft", uid, "tester01", "2.0", cb));
        assertEquals(3, again.getCommentNum());
        // Rejected comments come back with negative grade numbers: -1 for uid -1 with nickname
        // guest, -2 for the advert text and -3 for text that is only spaces.
        assertEquals(-1, ((CommentResponse) call(
                cb -> helper.addComment(1002, "Nice", "-1", "guest", "2.0", cb))).getGradeNum());
        assertEquals(-2, ((CommentResponse) call(
                cb -> helper.addComment(1002, "Cheap advert here", uid, "tester01", "2.0", cb))).getGradeNum());
        assertEquals(-3, ((CommentResponse) call(
                cb -> helper.addComment(1002, "  ", uid, "tester01", "2.0", cb))).getGradeNum());
        // After the rejections the total is still 3, the user's entry now reads Calm and soft, and
        // Soft colours is gone.
        CommentList after = (CommentList) call(cb -> helper.getCommentList(1002, 0, 30, cb));
        assertEquals(3, after.getTotal());
        assertEquals("Calm and soft", after.getComment(1).getWord());
        assertFalse(after.getComment(2).getWord().equals("Soft colours"));

        // Praising twice counts once (311 both times), and unpraising takes the count back to 310.
        assertEquals(311, ((OperationResponse) call(cb -> helper.processProductPraise(true, 1002, cb))).getCount());
        assertEquals(311, ((OperationResponse) call(cb -> helper.processProductPraise(true, 1002, cb))).getCount());
        assertEquals(310, ((OperationResponse) call(cb -> helper.processProductPraise(false, 1002, cb))).getCount());
    }
}
