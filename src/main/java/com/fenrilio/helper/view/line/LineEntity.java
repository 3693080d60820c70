/*
 * Base for RadioLineView items; the single flag records selection state.
 */
package com.fenrilio.helper.view.line;

import java.io.Serializable;

/**
 * An item of a RadioLineView; isSelect marks the chosen one.
 */
public class LineEntity implements Serializable {
    public boolean isSelect;
}
