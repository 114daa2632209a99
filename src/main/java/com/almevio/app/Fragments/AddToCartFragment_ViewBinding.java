/*
 * Binds AddToCartFragment's image, text, layout, button and refresh views and wires five of them
 * to the fragment's single onClick(View). A view that needs both a field and a click handler is
 * found once with findRequiredView, cast to its field type, and kept in a private field so that
 * unbind can remove the listener. A missing view or a wrong type fails during binding with a
 * message naming the field. unbind nulls every field and listener and may run only once.
 */
package com.almevio.app.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almevio.app.R;

public class AddToCartFragment_ViewBinding implements Unbinder {
  private AddToCartFragment target;

  private View imageRefreshView;

  private View textExtraToppingsView;

  private View textChooseAttributeView;

  private View textOptionsView;

  private View buttonCartView;

  @UiThread
  public AddToCartFragment_ViewBinding(final AddToCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. It is used for views that only need a
    // field.
    target.imageAddToCart = Utils.findRequiredViewAsType(source, R.id.image_addToCart, "field 'imageAddToCart'", ImageView.class);
    target.textItemDescription = Utils.findRequiredViewAsType(source, R.id.text_itemDescription, "field 'textItemDescription'", TextView.class);
    target.textTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_totalPrice, "field 'textTotalPrice'", TextView.class);
    target.textMenuName = Utils.findRequiredViewAsType(source, R.id.text_menuName, "field 'textMenuName'", TextView.class);
    target.parentLayoutAttributes = Utils.findRequiredViewAsType(source, R.id.parentLayout_attributes, "field 'parentLayoutAttributes'", LinearLayout.class);
    target.totalPriceLayout = Utils.findRequiredViewAsType(source, R.id.total_price_layout, "field 'totalPriceLayout'", LinearLayout.class);
    target.parentLayoutToppings = Utils.findRequiredViewAsType(source, R.id.parentLayout_toppings, "field 'parentLayoutToppings'", LinearLayout.class);
    // The description names both the field and the method, so a lookup error points to both uses
    // of the view.
    view = Utils.findRequiredView(source, R.id.text_ExtraTopppings, "field 'textExtraToppings' and method 'onClick'");
    target.textExtraToppings = Utils.castView(view, R.id.text_ExtraTopppings, "field 'textExtraToppings'", TextView.class);
    textExtraToppingsView = view;
    // All five clickable views call the same onClick and pass the tapped view, so the fragment has
    // to tell them apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ChooseAttribute, "field 'textChooseAttribute' and method 'onClick'");
    target.textChooseAttribute = Utils.castView(view, R.id.text_ChooseAttribute, "field 'textChooseAttribute'", TextView.class);
    textChooseAttributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ExtraOptions, "field 'textOptions' and method 'onClick'");
    target.textOptions = Utils.castView(view, R.id.text_ExtraOptions, "field 'textOptions'", TextView.class);
    textOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout sits among the clickable views but gets no listener, so unbind only nulls its
    // field.
    target.parentLayoutOptions = Utils.findRequiredViewAsType(source, R.id.parentLayout_options, "field 'parentLayoutOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_cart, "field 'buttonCart' and method 'onClick'");
    target.buttonCart = Utils.castView(view, R.id.button_cart, "field 'buttonCart'", Button.class);
    buttonCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_refresh, "field 'imageRefresh' and method 'onClick'");
    target.imageRefresh = Utils.castView(view, R.id.image_refresh, "field 'imageRefresh'", ImageButton.class);
    // Kept only so that unbind can clear its listener. The imageRefresh field holds the same view
    // cast to ImageButton.
    imageRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The allergy icon gets a field here but no listener.
    target.allergyInfo = Utils.findRequiredViewAsType(source, R.id.ivAllergyInfo, "field 'allergyInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToCartFragment target = this.target;
    // This guard makes a second unbind throw instead of failing on views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds any of these views once the bindings
    // are cleared.
    target.imageAddToCart = null;
    target.textItemDescription = null;
    target.textTotalPrice = null;
    target.textMenuName = null;
    target.parentLayoutAttributes = null;
    target.totalPriceLayout = null;
    target.parentLayoutToppings = null;
    target.textExtraToppings = null;
    target.textChooseAttribute = null;
    target.textOptions = null;
    target.parentLayoutOptions = null;
    target.buttonCart = null;
    target.imageRefresh = null;
    target.allergyInfo = null;

    // Each listener captures the fragment, so it is removed from its view before the view
    // reference is dropped. The view must still be non-null when setOnClickListener is called on
    // it.
    textExtraToppingsView.setOnClickListener(null);
    textExtraToppingsView = null;
    textChooseAttributeView.setOnClickListener(null);
    textChooseAttributeView = null;
    textOptionsView.setOnClickListener(null);
    textOptionsView = null;
    buttonCartView.setOnClickListener(null);
    buttonCartView = null;
    imageRefreshView.setOnClickListener(null);
    imageRefreshView = null;
  }
}
