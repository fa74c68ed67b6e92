/*
 * A plain holder of three public string lists; each reads null until it is set.
 */
package unnamed;

import java.util.List;

/**
 * 服务端下发的名称、标签与条目列表
 */
public class ListBundle {
    public List<String> names;
    public List<String> tags;
    public List<String> items;
}
