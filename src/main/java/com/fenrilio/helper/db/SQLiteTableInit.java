/*
 * Class-level annotation, readable at run time and inherited, that configures a SQLiteTable
 * subclass. name is the table. query_field lists, by position, the columns queryBy may match.
 * update_field and delete_field name the columns whose entity values select the rows to update or
 * delete. insert_filter names the columns that decide whether insert updates an existing row
 * instead of adding a new one. Each list defaults to empty.
 */
package com.fenrilio.helper.db;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据表
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SQLiteTableInit {
    String name();

    /** 查询字段 */
    String[] query_field() default {

    };

    /** 修改字段 */
    String[] update_field() default {

    };

    /** 删除字段 */
    String[] delete_field() default {

    };

    /** 插入被过滤去字段 */
    String[] insert_filter() default {

    };
}
