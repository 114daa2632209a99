/*
 * Tests the reviews screens under Robolectric. addReviewForm walks a new user from the reviews
 * tile through the login to the add form, and each test starts there. One test submits a review
 * and reads it back in the list, and one checks the order of the form's own validation. The third
 * feeds an HTML page into the listeners of the add form, the review dialog and the list. Toasts
 * and dialogs are read from Robolectric's shadows, which are reset before each check that needs a
 * fresh one.
 */
package com.almevio.app.customer;

import static com.almevio.app.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.almevio.app.AppHost;
import com.almevio.app.Dialog.DialogReviews;
import com.almevio.app.Fragments.AddReviewFragment;
import com.almevio.app.Fragments.LoginFragment;
import com.almevio.app.Fragments.ReviewsFragment;
import com.almevio.app.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reviews tile lists the branch's reviews; a logged-in user adds one, which then shows. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    /** Home, the reviews tile, "Add review" as a guest, the login: the add form is shown. */
    private static Activity addReviewForm(JsonObject user) {
        // Waiting for rows as well as the fragment means the list reply has arrived before the
        // menu item is used.
        Activity home = home();
        tap(home, R.id.frame_reviews);
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof ReviewsFragment
                && ((ListView) AppHost.view(home, R.id.list_review)).getCount() > 0);
        // As a guest, add review leads to the login first; after logIn the app moves on to the
        // form.
        shadowOf(home).clickMenuItem(R.id.action_add_review);
        waitFor(home, LoginFragment.class);
        logIn(home, user);
        waitFor(home, AddReviewFragment.class);
        return home;
    }

    private static String totalLine(Activity home) {
        return ((TextView) AppHost.view(home, R.id.text_totalReviews)).getText().toString();
    }

    @Test
    public void addedReviewAppearsInTheList() throws Exception {
        JsonObject user = freshUser(AppHost.backend(), "Rita");
        Activity home = addReviewForm(user);
        ((RatingBar) AppHost.view(home, R.id.ratingbar)).setRating(4);
        // The user's id makes the title unique, so the wait below matches this review and not one
        // from another test on the same backend.
        type(home, R.id.edittext_title, "Crisp and hot " + user.get("id").getAsString());
        type(home, R.id.edittext_comments, "We will come again.");
        tap(home, R.id.button_submit);
        // The latest dialog must be an androidx AlertDialog and showing; the thank-you message
        // comes only after the submit reply.
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing();
        });
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.alert_prufung), ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog returns to the list, which must then contain the new title.
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> AppHost.fragment(home) instanceof ReviewsFragment
                && shown(home).contains("Crisp and hot " + user.get("id").getAsString()));
        AppHost.idleFor(100);
        String list = shown(home);
        assertTrue(list, list.contains("We will come again.") && list.contains("Von Rita am "));
        // The user has reviewed this branch now: the list shown again offers no second review.
        assertFalse(list, list.contains(home.getString(R.string.add_review)));
    }

    /** The form's own checks: a rating, a subject and a comment; nothing is sent without them. */
    @Test
    public void formRefusesMissingRatingSubjectOrComment() throws Exception {
        JsonObject user = freshUser(AppHost.backend(), "Emil");
        Activity home = addReviewForm(user);
        // The checks run in a fixed order. With nothing filled, the rating error comes first; with
        // a rating and a comment but no subject, the subject error follows. A comment of only
        // spaces still counts as missing.
        assertEquals(home.getString(R.string.error_star_rating), refused(home, R.id.button_submit));
        ((RatingBar) AppHost.view(home, R.id.ratingbar)).setRating(3);
        type(home, R.id.edittext_comments, "Fine.");
        assertEquals(home.getString(R.string.error_subject), refused(home, R.id.button_submit));
        type(home, R.id.edittext_title, "Okay");
        type(home, R.id.edittext_comments, "  ");
        assertEquals(home.getString(R.string.error_comments), refused(home, R.id.button_submit));
        // After half a second the form must still be on top, so none of the refused submits led to
        // another screen.
        AppHost.idleFor(500);
        assertTrue(AppHost.fragment(home) instanceof AddReviewFragment);
    }

    /** Error-page replies show the generic message; the list's reply after leaving it shows nothing. */
    @Test
    public void errorPageRepliesShowTheGenericMessage() throws Exception {
        Activity home = addReviewForm(freshUser(AppHost.backend(), "Bea"));
        String page = "<html>Bad gateway</html>", etwas = home.getString(R.string.etwas);
        // Each reset makes getTextOfLatestToast report only the toast of the next call.
        ShadowToast.reset();
        ((AddReviewFragment) AppHost.fragment(home)).onReviewsCreateListner(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A DialogReviews built directly on the activity gets the same body and must show the same
        // toast.
        new DialogReviews(home).onReviewsCreateListner(page);
        assertEquals(etwas, ShadowToast.getTextOfLatestToast());

        // Back from the form returns to the list, whose listener shows the generic text in an
        // alert instead of a toast.
        home.onBackPressed();
        waitFor(home, ReviewsFragment.class);
        ReviewsFragment reviews = (ReviewsFragment) AppHost.fragment(home);
        reviews.onReviewsListner(page);
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(etwas, shadowOf(alert).getMessage().toString());
        // Once back removes the list fragment, isAdded is false. A late reply must then raise no
        // new alert, so the latest alert stays the same object.
        home.onBackPressed();
        AppHost.idleFor(0);
        assertFalse(reviews.isAdded());
        reviews.onReviewsListner(page);
        assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
    }
}
