/*
 * Connects DialogReviews' annotated fields to the views in its layout and routes clicks on the
 * submit and close buttons to target.onClick, which tells them apart by comparing the view with
 * the bound fields. Each lookup requires the view to exist with the expected type, or it throws,
 * so binding must come after setContentView. unbind clears the fields and the two listeners, and
 * it can run only once.
 */
package com.almevio.app.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class DialogReviews_ViewBinding implements Unbinder {
  private DialogReviews target;

  private View buttonSubmitReviewView;

  private View buttonCloseReviewView;

  @UiThread
  public DialogReviews_ViewBinding(DialogReviews target) {
    // Searches from the window's decor view, which contains the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogReviews_ViewBinding(final DialogReviews target, View source) {
    this.target = target;

    View view;
    target.edittextComments = Utils.findRequiredViewAsType(source, R.id.edittext_comments, "field 'edittextComments'", EditText.class);
    target.edittextSubject = Utils.findRequiredViewAsType(source, R.id.edittext_subject, "field 'edittextSubject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit_review, "field 'buttonSubmitReview' and method 'onClick'");
    target.buttonSubmitReview = Utils.castView(view, R.id.button_submit_review, "field 'buttonSubmitReview'", Button.class);
    buttonSubmitReviewView = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // second tap landing before then does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close_review, "field 'buttonCloseReview' and method 'onClick'");
    target.buttonCloseReview = Utils.castView(view, R.id.button_close_review, "field 'buttonCloseReview'", ImageButton.class);
    buttonCloseReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogReviews target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextComments = null;
    target.edittextSubject = null;
    target.buttonSubmitReview = null;
    target.buttonCloseReview = null;
    target.ratingbar = null;

    buttonSubmitReviewView.setOnClickListener(null);
    buttonSubmitReviewView = null;
    buttonCloseReviewView.setOnClickListener(null);
    buttonCloseReviewView = null;
  }
}
