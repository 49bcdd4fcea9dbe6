package app.base;

import java.util.List;

/**
 * 返回列表数据的接口结构
 */
public class ListResponse<T> extends ApiResponse<List<T>> {
}
