/*
 * Empty base interface that the option subinterfaces in app.input.option extend.
 */
package app.input;

public interface InputOption {
}
