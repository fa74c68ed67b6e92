/*
 * Reads and writes cached Stat rows, deleting them by id, by key or all at once.
 */
package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** The statistics cache's table of Stat rows (StatDaoImpl). */
public interface StatDao {
    void insertAll(List<Stat> stats);

    void insert(Stat stat);

    void deleteByIds(List<String> ids);

    void deleteAll();

    void deleteByKeys(List<String> keys);

    List<Stat> getAllStats();

    int count();

    void clearCache();
}
