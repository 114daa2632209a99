/*
 * Connects ShowPdfFragment's pdfView field to the PDFView found in the view it is given, and later
 * disconnects it; the target field doubles as the bound marker, so unbind works only after the
 * constructor.
 */
package com.almevio.app.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almevio.app.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds only pdfView. unbind() nulls it and throws if called twice.
 */
public class ShowPdfFragment_ViewBinding implements Unbinder {
  private ShowPdfFragment target;

  @UiThread
  public ShowPdfFragment_ViewBinding(ShowPdfFragment target, View source) {
    this.target = target;

    // Fails when source holds no R.id.pdfView or that view is not a PDFView; the quoted field name
    // labels that error.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPdfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
