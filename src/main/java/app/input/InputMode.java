/*
 * Five input modes, from single text entry through to an HTML UI.
 */
package app.input;

public enum InputMode {
    SINGLE_TEXT_INPUT,
    SINGLE_SELECT,
    MULTI_SELECT,
    OUT_OF_BAND,
    HTML_UI,
}
