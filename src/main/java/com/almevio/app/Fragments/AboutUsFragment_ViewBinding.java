/*
 * Looks up each of the four bound views of AboutUsFragment by id in the given root view and stores
 * them in the fragment's fields. unbind clears those fields again.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain all four views.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.txtConten = Utils.findRequiredViewAsType(source, R.id.txtConten, "field 'txtConten'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.html_text = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'html_text'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.txtConten = null;
    target.webview = null;
    target.html_text = null;
  }
}
