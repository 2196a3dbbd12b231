/*
 * Declares a single no-argument callback, nextLettera, for implementers to provide.
 */
package zalvetro;

public interface ActionNext
{
  public void nextLettera();
}
