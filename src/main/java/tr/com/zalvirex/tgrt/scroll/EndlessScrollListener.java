package tr.com.zalvirex.tgrt.scroll;

import android.widget.AbsListView;

/**
 * Subclasses react to reaching the list end through onLoadMore and to being at the top through
 * onTopChanged.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
  // listenin sonuna bu kadar item kala daha fazla item yüklenir
  private int visibleThreshold = 1;
  // yüklenen sayfa sayacı
  private int page = 0;
  // yükleme durumu, setter/getter ile
  private boolean loading = false;



  public EndlessScrollListener() {
  }

  /**
   * scroll ayarlama işlemleri
   *
   * @param view abslistview
   * @param firstVisibleItem listeye görsel olarak eklenmiş en ilk öğe
   * @param visibleItemCount görünen item sayısı
   * @param totalItemCount toplam item sayısı
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    int firstVisibleItemPosition = 0;
    if (view != null && view.getChildCount() > 0) {
      // A top of zero or more means the first child is not scrolled past the list's top edge.
      firstVisibleItemPosition = view.getChildAt(0).getTop();
    }
    // This runs on every scroll callback, so onTopChanged can get the same value many times in a
    // row.
    onTopChanged(firstVisibleItem == 0 && firstVisibleItemPosition >= 0);
  }

  /**
   * yükleme flagını döndürür
   * @return yükleme durumu
   */
  public final boolean isLoading() {
    return loading;
  }

  /**
   * yükleme flağını değiştirir
   * @param newValue yeni değer
   */
  public final void setLoading(boolean newValue) {
    loading = newValue;
  }

  /**
   * veri yükleme işlemleri
   * @param view abslistview
   * @param scrollState listedeki durum
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Only fires once scrolling stops. With 20 items and a threshold of 1, it fires when the last
    // visible position is 18 or more. With an empty list the bound is -2 and the position is -1,
    // so going idle still triggers a load.
    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1 - visibleThreshold) {
      page++;
      onLoadMore();
    }
  }

  /***
   * veri yüklemeyi tetikler
   */
  public abstract void onLoadMore();

  /**
   * listenın tepeye alınıp alınmadığını bildirir. mesela yenileme işlemi icin
   * @param isOnTop liste en üstte mi
   */
  public abstract void onTopChanged(boolean isOnTop);

}
