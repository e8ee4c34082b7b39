/*
 * Saves one book per title and author pair of arguments, passing null when the last author is
 * missing. It prints validation failures and carries on, then prints the count and every book.
 */
package org.javalite.activejdbc.models;

public class Example {
    public static void main(String[] args) {
        for (int i = 0; i < args.length; i += 2) {
            try {
                Book.createIt("title", args[i], "author", i + 1 < args.length ? args[i + 1] : null);
            } catch (IllegalArgumentException e) {
                System.out.println(args[i] + ": " + e.getMessage());
            }
        }
        System.out.println(Book.count() + " books");
        Book.findAll().forEach(System.out::println);
    }
}
