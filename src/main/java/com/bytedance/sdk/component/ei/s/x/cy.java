package com.bytedance.sdk.component.ei.s.x;

import java.util.List;

/** The store of tracking URLs still to send; the host hands it in. */
public interface cy {
    List<qv> vf();

    void insert(qv item);

    void update(qv item);

    void delete(qv item);
}
