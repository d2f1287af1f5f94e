/*
 * Base for result list rows; release does nothing unless a subclass overrides it.
 */
package app.result.config;

import core.adapter.entity.MultiItemEntity;

public abstract class ResultListItem implements MultiItemEntity {

    public void release() {

    }
}
