/*
 * Does the work behind the models' static API, using one lazily opened JDBC connection and static
 * per-class registries. Finders build SELECT text from the table name and return a LazyList, whose
 * rows come from rows. rows caches results only for @Cached classes, and every write through this
 * class first drops that class's cache. Model.set and Model.saveIt read converters, callbacks and
 * validators from the registries here, which the validate*, convert* and callbackWith methods
 * fill.
 */
package org.javalite.activejdbc;

import java.sql.*;
import java.text.*;
import java.util.*;
import java.util.function.*;

import org.javalite.activejdbc.annotations.Cached;
import org.javalite.activejdbc.associations.Association;
import org.javalite.conversion.Converter;
import org.javalite.validation.*;

/** The work behind the models' statics: connection, queries, per-class registries. */
public class ModelDelegate {
    /**
     * Opened by the first jdbc call, then reused for every statement.
     */
    private static Connection connection;
    private static final Map<Class<? extends Model>, MetaModel> META_MODELS = new HashMap<>();
    private static final Map<Class<?>, List<Validator>> VALIDATORS = new HashMap<>();
    /**
     * Keyed by the class name, a dot and the attribute name, so each attribute has its own
     * converter chain.
     */
    private static final Map<String, List<Converter>> CONVERTERS = new HashMap<>();
    private static final Map<Class<?>, List<CallbackListener>> CALLBACKS = new HashMap<>();
    /**
     * Maps a class name to its scope names, and each scope name to its SQL criteria.
     */
    private static final Map<String, Map<String, String>> SCOPES = new HashMap<>();
    private static final Map<Class<?>, Map<Object, List<? extends Model>>> CACHE = new HashMap<>();

    /**
     * A JDBC step that may throw SQLException; jdbc rethrows that as RuntimeException.
     */
    interface Work<T, R> {
        R run(T target) throws SQLException;
    }

    /** Runs work on the one connection, opened from db.url on first use. */
    static <R> R jdbc(Work<Connection, R> work) {
        try {
            // The URL comes from the db.url system property; without it, an in-memory H2 database
            // runs schema.sql from the classpath when it opens.
            if (connection == null) {
                connection = DriverManager.getConnection(System.getProperty("db.url",
                        "jdbc:h2:mem:books;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE;INIT=RUNSCRIPT FROM 'classpath:schema.sql'"));
            }
            return work.run(connection);
        } catch (SQLException e) {
            // Wraps any SQLException, from opening the connection or from the work, so callers
            // handle no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Prepares sql, binds params to positions 1..n in order, runs work and closes the statement;
     * every statement asks for generated keys so that insert can read the new id.
     */
    private static <R> R statement(String sql, Object[] params, Work<PreparedStatement, R> work) {
        return jdbc(c -> {
            try (PreparedStatement statement = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
                for (int i = 0; i < params.length; i++) {
                    statement.setObject(i + 1, params[i]);
                }
                return work.run(statement);
            }
        });
    }

    private static int execute(Class<? extends Model> clazz, String sql, Object... params) {
        // Purging first keeps cached reads of this class from outliving any update or delete; the
        // result is the affected row count.
        purgeCache(clazz);
        return statement(sql, params, PreparedStatement::executeUpdate);
    }

    static void insert(Model model) {
        purgeCache(model.getClass());
        // Built from the attribute map: {title, author} gives INSERT INTO books (title, author)
        // VALUES (?, ?), with the values bound in the same map order.
        String sql = "INSERT INTO " + tableNameOf(model.getClass()) + " (" + String.join(", ", model.attributes.keySet())
                + ") VALUES (?" + ", ?".repeat(model.attributes.size() - 1) + ")";
        // Stores the first generated key as id, which findOrCreateIt later reads to tell saved
        // models from new ones.
        model.attributes.put("id", statement(sql, model.attributes.values().toArray(), statement -> {
            statement.executeUpdate();
            ResultSet keys = statement.getGeneratedKeys();
            keys.next();
            return keys.getObject(1);
        }));
    }

    /** The models of a query; kept until purged for a class marked @Cached. */
    static <T extends Model> List<T> rows(Class<T> clazz, String sql, Object... params) {
        // Uncached classes get a fresh map on each call, so the lookup below always misses and
        // runs the query.
        Map<Object, List<? extends Model>> cache = clazz.getAnnotation(Cached.class) == null
                ? new HashMap<>() : CACHE.computeIfAbsent(clazz, k -> new HashMap<>());
        // The key is the SQL plus the parameter list, compared by value, so the same text with
        // equal parameters returns the same cached list.
        return (List<T>) cache.computeIfAbsent(Arrays.asList(sql, Arrays.asList(params)), key -> statement(sql, params, statement -> {
            List<T> models = new ArrayList<>();
            try (ResultSet result = statement.executeQuery()) {
                ResultSetMetaData columns = result.getMetaData();
                while (result.next()) {
                    // The model is created with no values, so values read from the database skip
                    // the converters that set applies.
                    T model = create(clazz);
                    for (int i = 1; i <= columns.getColumnCount(); i++) {
                        // Lowercased column labels become attribute names; the AS total alias in
                        // count becomes total.
                        model.attributes.put(columns.getColumnLabel(i).toLowerCase(), result.getObject(i));
                    }
                    models.add(model);
                }
            }
            return models;
        }));
    }

    private static <K, V> List<V> listOf(Map<K, List<V>> registry, K key) {
        // Returns the live list held in the registry, creating an empty one on first use, so
        // adding to the result registers the entry.
        return registry.computeIfAbsent(key, k -> new ArrayList<>());
    }

    static List<Converter> convertersOf(Class<? extends Model> clazz, String attributeName) {
        return listOf(CONVERTERS, clazz.getName() + "." + attributeName);
    }

    static List<CallbackListener> callbacksOf(Class<? extends Model> clazz) {
        return listOf(CALLBACKS, clazz);
    }

    static String scopeCriteria(Class<? extends Model> clazz, String scope) {
        // Throws IllegalArgumentException, e.g. Unknown scope: other, when the class has no scope
        // of that name.
        return Optional.ofNullable(SCOPES.getOrDefault(clazz.getName(), Map.of()).get(scope))
                .orElseThrow(() -> new IllegalArgumentException("Unknown scope: " + scope));
    }

    public static MetaModel metaModelOf(Class<? extends Model> clazz) {
        // Built once per class; the first call reads the table's columns from the database.
        return META_MODELS.computeIfAbsent(clazz, MetaModel::new);
    }

    public static String tableNameOf(Class<? extends Model> clazz) {
        return metaModelOf(clazz).getTableName();
    }

    public static Set<String> attributeNames(Class<? extends Model> clazz) {
        return metaModelOf(clazz).getAttributeNames();
    }

    public static List<Association> associations(Class<? extends Model> clazz) {
        return metaModelOf(clazz).getAssociations();
    }

    public static boolean belongsTo(Class<? extends Model> clazz, Class<? extends Model> targetClass) {
        // Compares the targets by identity, so only that exact class counts.
        return associations(clazz).stream().anyMatch(association -> association.getTarget() == targetClass);
    }

    public static <T extends Model> T create(Class<T> clazz, Object... namesAndValues) {
        T model;
        try {
            // Requires an accessible no-argument constructor; reflection failures become
            // IllegalStateException.
            model = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The arguments alternate name and value, and each pair goes through set, so converters
        // run.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            model.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return model;
    }

    public static <T extends Model> T createIt(Class<T> clazz, Object... namesAndValues) {
        T model = create(clazz, namesAndValues);
        model.saveIt();
        return model;
    }

    public static <T extends Model> T findOrInit(Class<T> clazz, Object... namesAndValues) {
        T model = create(clazz, namesAndValues);
        // Every given attribute becomes a condition: title and author give title = ? AND author =
        // ?, bound to the converted values.
        String conditions = String.join(" = ? AND ", model.attributes.keySet()) + " = ?";
        T found = findFirst(clazz, conditions, model.attributes.values().toArray());
        // When nothing matches, the unsaved model comes back with no id unless the caller passed
        // one.
        return found != null ? found : model;
    }

    public static <T extends Model> T findOrCreateIt(Class<T> clazz, Object... namesAndValues) {
        T model = findOrInit(clazz, namesAndValues);
        // A found row carries an id and a new model does not, so only the new model is saved.
        if (model.get("id") == null) {
            model.saveIt();
        }
        return model;
    }

    public static <T extends Model> T findById(Class<T> clazz, Object id) {
        return findFirst(clazz, "id = ?", id);
    }

    public static <T extends Model> T findByCompositeKeys(Class<T> clazz, Object... values) {
        String[] keys = new String[values.length];
        jdbc(c -> {
            try (ResultSet result = c.getMetaData().getPrimaryKeys(null, null, tableNameOf(clazz))) {
                while (result.next()) {
                    // KEY_SEQ counts from 1, so each key column lands at its position in the key;
                    // a table keyed by id alone gives id = ?.
                    keys[result.getShort("KEY_SEQ") - 1] = result.getString("COLUMN_NAME");
                }
            }
            return null;
        });
        return findFirst(clazz, String.join(" = ? AND ", keys) + " = ?", values);
    }

    public static <T extends Model> LazyList<T> where(Class<T> clazz, String subquery, Object... params) {
        // subquery is appended as SQL text after WHERE; only params are bound.
        return findBySql(clazz, "SELECT * FROM " + tableNameOf(clazz) + " WHERE " + subquery, params);
    }

    public static <T extends Model> T findFirst(Class<T> clazz, String subquery, Object... params) {
        // Loads the whole list, then returns its first model, or null when the list is empty.
        return where(clazz, subquery, params).stream().findFirst().orElse(null);
    }

    public static <T extends Model> void findWith(Class<T> clazz, ModelListener<T> listener, String query, Object... params) {
        where(clazz, query, params).forEach(listener::onModel);
    }

    public static <T extends Model> LazyList<T> findBySql(Class<T> clazz, String fullQuery, Object... params) {
        // No query runs here; it runs when the returned list is first read.
        return new LazyList<>(clazz, fullQuery, params);
    }

    public static <T extends Model> LazyList<T> findAll(Class<T> clazz) {
        return findBySql(clazz, "SELECT * FROM " + tableNameOf(clazz));
    }

    public static Long count(Class<? extends Model> clazz) {
        // 1 = 1 makes the WHERE clause match every row.
        return count(clazz, "1 = 1");
    }

    public static Long count(Class<? extends Model> clazz, String query, Object... params) {
        String sql = "SELECT COUNT(*) AS total FROM " + tableNameOf(clazz) + " WHERE " + query;
        // Reads the single row's total column; the cast requires the driver to return COUNT(*) as
        // a Long.
        return (Long) findBySql(clazz, sql, params).get(0).get("total");
    }

    public static boolean exists(Class<? extends Model> clazz, Object id) {
        return count(clazz, "id = ?", id) > 0;
    }

    public static int update(Class<? extends Model> clazz, String updates, String conditions, Object... params) {
        // updates and conditions are SQL text, and params fill their placeholders in order, the
        // SET placeholders first.
        return execute(clazz, "UPDATE " + tableNameOf(clazz) + " SET " + updates + " WHERE " + conditions, params);
    }

    public static int updateAll(Class<? extends Model> clazz, String updates, Object... params) {
        return execute(clazz, "UPDATE " + tableNameOf(clazz) + " SET " + updates, params);
    }

    public static int delete(Class<? extends Model> clazz, String query, Object... params) {
        return execute(clazz, "DELETE FROM " + tableNameOf(clazz) + " WHERE " + query, params);
    }

    public static int deleteAll(Class<? extends Model> clazz) {
        return execute(clazz, "DELETE FROM " + tableNameOf(clazz));
    }

    public static void purgeCache(Class<? extends Model> clazz) {
        CACHE.remove(clazz);
    }

    public static void addScope(String className, String name, String criteria) {
        // Registering a scope under an existing name replaces the earlier criteria.
        SCOPES.computeIfAbsent(className, k -> new HashMap<>()).put(name, criteria);
    }

    public static void callbackWith(Class<? extends Model> clazz, CallbackListener... listeners) {
        // Listeners are appended, so they run in registration order, and they stay registered for
        // the rest of the run.
        callbacksOf(clazz).addAll(Arrays.asList(listeners));
    }

    public static List<Validator> validatorsOf(Class<? extends Model> clazz) {
        return listOf(VALIDATORS, clazz);
    }

    public static ValidationBuilder validateWith(Class<? extends Model> clazz, Validator validator) {
        validatorsOf(clazz).add(validator);
        // The builder holds no state; the validator is already registered at this point.
        return new ValidationBuilder();
    }

    public static void removeValidator(Class<? extends Model> clazz, Validator validator) {
        // Removes the first entry equal to validator, which for a lambda means the same instance.
        validatorsOf(clazz).remove(validator);
    }

    /** A validator per attribute, failing with "name rule". */
    private static <B extends ValidationBuilder> B validate(Class<? extends Model> clazz, B builder, String rule,
                                                            Predicate<Object> passes, String... attributeNames) {
        for (String name : attributeNames) {
            // One validator per attribute: it returns null when passes accepts the value, else a
            // message such as lib_id is not from 1 to 10.
            validateWith(clazz, model -> passes.test(model.get(name)) ? null : name + " " + rule);
        }
        return builder;
    }

    public static ValidationBuilder validatePresenceOf(Class<? extends Model> clazz, String... attributeNames) {
        return validate(clazz, new ValidationBuilder(), "is missing",
                value -> value != null && !value.toString().isBlank(), attributeNames);
    }

    public static NumericValidationBuilder validateNumericalityOf(Class<? extends Model> clazz, String... attributeNames) {
        return validate(clazz, new NumericValidationBuilder(), "is not a number",
                value -> String.valueOf(value).trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?"), attributeNames);
    }

    public static ValidationBuilder validateRange(Class<? extends Model> clazz, String attributeName, Number min, Number max) {
        return validate(clazz, new ValidationBuilder(), "is not from " + min + " to " + max,
                value -> value instanceof Number number && number.doubleValue() >= min.doubleValue()
                        && number.doubleValue() <= max.doubleValue(), attributeName);
    }

    public static ValidationBuilder validateRegexpOf(Class<? extends Model> clazz, String attributeName, String pattern) {
        return validate(clazz, new ValidationBuilder(), "does not match " + pattern,
                value -> value != null && value.toString().matches(pattern), attributeName);
    }

    public static ValidationBuilder validateEmailOf(Class<? extends Model> clazz, String attributeName) {
        return validateRegexpOf(clazz, attributeName, "[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    public static void convertWith(Class<? extends Model> clazz, Converter converter, String... attributeNames) {
        for (String name : attributeNames) {
            // The same converter instance is appended to each named attribute's chain.
            convertersOf(clazz, name).add(converter);
        }
    }

    private static void parseWith(Class<? extends Model> clazz, DateFormat format, LongFunction<Object> make, String... attributeNames) {
        convertWith(clazz, value -> {
            try {
                // Only strings are parsed; null and other values, including dates already
                // converted, pass through unchanged. make turns epoch milliseconds into the stored
                // type.
                return value instanceof String text ? make.apply(format.parse(text).getTime()) : value;
            } catch (ParseException e) {
                // A parse failure surfaces as IllegalArgumentException carrying the parser's
                // message, e.g. Unparseable date: "1965".
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }, attributeNames);
    }

    public static void dateFormat(Class<? extends Model> clazz, String pattern, String... attributeNames) {
        dateFormat(clazz, new SimpleDateFormat(pattern), attributeNames);
    }

    public static void dateFormat(Class<? extends Model> clazz, DateFormat format, String... attributeNames) {
        // Parsed values are stored as java.sql.Date.
        parseWith(clazz, format, java.sql.Date::new, attributeNames);
    }

    public static void timestampFormat(Class<? extends Model> clazz, String pattern, String... attributeNames) {
        timestampFormat(clazz, new SimpleDateFormat(pattern), attributeNames);
    }

    public static void timestampFormat(Class<? extends Model> clazz, DateFormat format, String... attributeNames) {
        // Parsed values are stored as java.sql.Timestamp, which keeps the time of day.
        parseWith(clazz, format, Timestamp::new, attributeNames);
    }

    public static void blankToNull(Class<? extends Model> clazz, String... attributeNames) {
        // Blank strings become null; other values pass through.
        convertWith(clazz, value -> value instanceof String text && text.isBlank() ? null : value, attributeNames);
    }

    public static void zeroToNull(Class<? extends Model> clazz, String... attributeNames) {
        // Any Number equal to zero, such as 0 or 0.0, becomes null.
        convertWith(clazz, value -> value instanceof Number number && number.doubleValue() == 0 ? null : value, attributeNames);
    }
}
