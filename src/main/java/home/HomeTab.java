/*
 * Tab data: key goes into request_api_key, name into tab_name.
 */
package home;

public final class HomeTab {
    public String name;
    public String key;
}
