/*
 * Empty subinterface of InputOption; it adds no methods of its own.
 */
package app.input.option;

import app.input.InputOption;

public interface TextOption extends InputOption {
}
