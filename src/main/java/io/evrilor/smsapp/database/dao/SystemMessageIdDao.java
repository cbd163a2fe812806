package io.evrilor.smsapp.database.dao;

import io.evrilor.smsapp.database.entities.MessageIdMapping;

import java.util.List;

public interface SystemMessageIdDao {

    void insert(final MessageIdMapping... messageIdMappings);

    /**
     * The two fetch methods translate in opposite directions between the system and Evrilor ids
     * stored as MessageIdMapping rows.
     */
    List<String> fetchEvrilorMessageIdsFromSystemMessageIds(final String[] systemMessageIds);

    List<String> fetchSystemMessageIdsFromEvrilorMessageIds(final String[] evrilorMessageIds);

    void deleteMessageIdsUsingSystemMessageIds(final String[] systemMessageIds);
}
