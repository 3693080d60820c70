/*
 * Class-level annotation, readable at run time and inherited by subclasses, that gives SQLite's
 * no-argument constructor the database file name and schema version.
 */
package com.fenrilio.helper.db;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库名称
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SQLiteInit {
    String name();

    // Raising this makes TableDbHelper's onUpgrade drop and recreate every table.
    int version();
}
