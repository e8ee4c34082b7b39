/*
 * Exercises the Book model against the database: creation, validation failures, finders, scopes,
 * counts, updates, deletes, table metadata, converters, callbacks and the query cache. Each test
 * starts with an empty books table. Validators, converters, callbacks and scopes registered in one
 * test stay in ModelDelegate's static registries unless the test removes them.
 */
package org.javalite.activejdbc.models;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.*;

import org.javalite.activejdbc.*;
import org.javalite.activejdbc.annotations.Cached;
import org.javalite.validation.Validator;
import org.junit.*;

public class BookTest {
    /** The libraries table, cached. */
    @Cached
    public static class Library extends Model {
    }

    @Before
    public void clear() {
        // Only books are cleared; registry entries and library rows remain.
        Book.deleteAll();
    }

    private static String failure(Runnable job) {
        // Returns the exception message so tests can compare the joined validator text.
        return assertThrows(IllegalArgumentException.class, job::run).getMessage();
    }

    private static Object save(String title, String author) {
        return Book.createIt("title", title, "author", author).get("id");
    }

    @Test
    public void createsBooksWithTitleAndAuthor() {
        // Dune is saved with Herbert; Emma gets a null author and fails, and Example prints that
        // failure instead of throwing.
        Example.main(new String[] {"Dune", "Herbert", "Emma"});
        assertEquals("Herbert", Book.findOrInit("title", "Dune").get("author"));
        // Emma was never saved, so findOrInit returns an unsaved model with no id.
        assertNull(Book.findOrInit("title", "Emma").get("id"));
        Object emma = Book.findOrCreateIt("title", "Emma", "author", "Austen").get("id");
        // The title-only lookup finds the Emma row just saved, so nothing new is inserted.
        assertEquals(emma, Book.findOrCreateIt("title", "Emma").get("id"));
        assertEquals("author is missing", failure(() -> save("Orphan", null)));
        assertEquals("title is missing", failure(() -> save(" ", "Nobody")));
        // Only Dune and Emma were saved; both failed saves stopped before the insert.
        assertEquals(2L, (long) Book.count());
    }

    @Test
    public void findsScopesCountsUpdatesAndDeletes() {
        Object id = save("Dune", "Herbert");
        save("Emma", "Austen");
        assertEquals("Dune", Book.findById(id).get("title"));
        // Relies on the books table being keyed by id alone.
        assertEquals(id, Book.findByCompositeKeys(id).get("id"));
        assertEquals("Emma", Book.where("author = ?", "Austen").get(0).get("title"));
        assertNull(Book.findFirst("title = ?", "Ulysses"));
        assertEquals(1, Book.findBySQL("SELECT * FROM books WHERE id = ?", id).size());
        List<Object> titles = new ArrayList<>();
        Book.findWith(book -> titles.add(book.get("title")), "id > ?", 0);
        assertEquals(List.of("Dune", "Emma"), titles);
        assertEquals(2, Book.findAll().size());
        Book.addScope("byHerbert", "author = 'Herbert'");
        Book.addScope("withM", "title LIKE '%m%'");
        // Combined as (author = 'Herbert') AND (title LIKE '%m%'); Dune has no m, so nothing
        // matches.
        assertEquals(0, Book.scopes("byHerbert", "withM").all().size());
        // Emma satisfies both the scope and the extra condition.
        assertEquals(1, Book.scope("withM").where("author = ?", "Austen").size());
        assertEquals("Unknown scope: other", failure(() -> Book.scope("other").all()));
        assertEquals(1, Book.update("author = ?", "id = ?", "F. Herbert", id));
        assertEquals(1L, (long) Book.count("author = ?", "F. Herbert"));
        // Both remaining books are updated.
        assertEquals(2, Book.updateAll("lib_id = ?", 7));
        assertTrue(Book.exists(id));
        assertEquals(1, Book.delete("id = ?", id));
        assertFalse(Book.exists(id));
        // Dune was deleted above, so only Emma is left.
        assertEquals(1, Book.deleteAll());
    }

    @Test
    public void describesTheTableAndItsLibrary() {
        // Both accessors return the one MetaModel kept for Book.
        assertSame(Book.getMetaModel(), Book.metaModel());
        assertEquals("books", Book.getTableName());
        assertEquals(List.of("id", "title", "author", "lib_id"), new ArrayList<>(Book.attributeNames()));
        assertEquals("[Book belongs to Library by lib_id]", Book.associations().toString());
        // The association names models.Library, not the nested cached class, which is why the name
        // is fully qualified.
        assertTrue(Book.belongsTo(org.javalite.activejdbc.models.Library.class));
        assertFalse(Book.belongsTo(Book.class));
    }

    @Test
    public void validatorsRunAtSave() {
        // A live registry list, so it reflects the additions and removals below.
        List<Validator> validators = Book.getValidators(Book.class);
        Book.validateNumericalityOf("lib_id");
        Book.validateRange("lib_id", 1, 10);
        Book.validateEmailOf("author");
        Book.addValidator(book -> "Dune 2".equals(book.get("title")) ? "title is a sequel" : null);
        Book.createIt("title", "Dune", "author", "f@herbert.com", "lib_id", 10);
        // 11 breaks the inclusive range and Dune 2 trips the added rule; the messages join in
        // registration order.
        assertEquals("lib_id is not from 1 to 10; title is a sequel",
                failure(() -> Book.createIt("title", "Dune 2", "author", "f@herbert.com", "lib_id", 11)));
        // 1x fails numericality and, not being a Number, the range check too; j@austen has no dot
        // after the @.
        assertTrue(failure(() -> Book.createIt("title", "Emma", "author", "j@austen", "lib_id", "1x"))
                .startsWith("lib_id is not a number; lib_id is not from 1 to 10; author does not match"));
        // Copies the tail before removing so the list is not changed under its own view; the
        // validators added here go and the two earlier ones stay.
        new ArrayList<>(validators.subList(2, validators.size())).forEach(Book::removeValidator);
        assertEquals(2, validators.size());
    }

    @Test
    public void convertersRunWhenValuesAreSet() {
        // These converters stay registered for Book after this test.
        Book.dateFormat("yyyy-MM-dd", "published");
        Book.timestampFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm"), "read_at");
        Book.blankToNull("subtitle");
        Book.zeroToNull("shelf");
        Book book = Book.create("published", "1965-08-01", "read_at", "2020-01-02 03:04", "subtitle", " ", "shelf", 0);
        // The strings became a Date and a Timestamp, and the blank subtitle and zero shelf became
        // null; create does not save, so these columns need not exist.
        assertEquals("Book{published=1965-08-01, read_at=2020-01-02 03:04:00.0, subtitle=null, shelf=null}", book.toString());
        // 1965 does not fit yyyy-MM-dd, so the converter's IllegalArgumentException comes out of
        // create.
        assertEquals("Unparseable date: \"1965\"", failure(() -> Book.create("published", "1965")));
    }

    @Test
    public void callbacksRunAroundTheSave() {
        List<Object> seen = new ArrayList<>();
        Book.callbackWith(new CallbackListener() {
            public void beforeSave(Model book) {
                seen.add(book.get("id"));
            }

            public void afterSave(Model book) {
                seen.add(book.get("id"));
            }
        });
        // This save runs beforeSave, which sees no id, then fails validation, so afterSave never
        // runs.
        failure(() -> save("Orphan", null));
        Object id = save("Dune", "Herbert");
        // null from the failed save, null before Dune's insert, then Dune's new id after it.
        assertEquals(Arrays.asList(null, null, id), seen);
    }

    @Test
    public void cachedResultsAreServedUntilPurged() {
        assertFalse(Book.isCached());
        // The nested class also maps to libraries; each insert purges its cache.
        ModelDelegate.createIt(Library.class, "name", "Central");
        Model read = ModelDelegate.findAll(Library.class).get(0);
        // The same SQL with no parameters hits the cached list, so the same model instance comes
        // back.
        assertSame(read, ModelDelegate.findAll(Library.class).get(0));
        ModelDelegate.purgeCache(Library.class);
        // After the purge the query runs again and builds new model objects.
        assertNotSame(read, ModelDelegate.findAll(Library.class).get(0));
        ModelDelegate.createIt(Library.class, "name", "East");
        // The second insert purged the cache, so the new row is counted.
        assertEquals(2, ModelDelegate.findAll(Library.class).size());
    }
}
