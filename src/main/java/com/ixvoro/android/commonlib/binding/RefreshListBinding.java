/*
 * Abstract data-binding holder for a list screen with swipe-to-refresh, exposing a button, a frame
 * layout, a linear layout, a recycler view and a swipe-refresh layout as public final fields.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final Button button;

  public final FrameLayout frameLayout;

  public final LinearLayout linearLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Subclasses pass views in this parameter order, which is not their slot order in the mapped
   * bindings array.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, FrameLayout frameLayout, LinearLayout linearLayout,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
