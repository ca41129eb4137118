/*
 * Declares an empty class with no fields or methods.
 */
package Printing;

public class ReportGenerator {
}
