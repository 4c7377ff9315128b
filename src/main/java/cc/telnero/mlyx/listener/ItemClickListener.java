package cc.telnero.mlyx.listener;

/**
 * Click callback of the list adapters: the clicked item, its adapter position and a tag string
 * whose meaning the adapter gives (a category name, a filter value, a share action ...).
 */
public interface ItemClickListener<T> {

    void onItemClick(T data, int position, String tag);
}
