package models;

/** One choice of the chat's option popup: key goes to the keyboard page, value is shown. */
public class OptionItem {
    public String key;
    public String value;
}
