/*
 * Supplies one fixed closed polygon as a list of PointF and tests whether a point lies inside a
 * polygon by counting edge crossings of a ray (even–odd rule). pointInPolygon only reads the list
 * and compares the point's x and y with the vertices' x and y. The point and the polygon therefore
 * have to use the same coordinate order.
 */
package com.dravoro.base_library.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图相关工具类
 */
@Deprecated
public class MapUtils {

    /**
     * 获取中国区域边界
     */
    public static List<PointF> getChinaAreaPolygon() {
        // Builds a new list of 59 vertices on each call, so callers may change it freely. Each
        // first constructor argument becomes x and each second becomes y.
        List<PointF> polygonPoints = new ArrayList<>();
        PointF pf1 = new PointF(49.15067f, 87.41508f);
        polygonPoints.add(pf1);
        PointF pf2 = new PointF(48.36645f, 85.75271f);
        polygonPoints.add(pf2);
        PointF pf3 = new PointF(47.025307f, 85.38474f);
        polygonPoints.add(pf3);
        PointF pf4 = new PointF(45.240654f, 82.5214f);
        polygonPoints.add(pf4);
        PointF pf5 = new PointF(44.895714f, 79.93923f);
        polygonPoints.add(pf5);
        PointF pf6 = new PointF(43.116684f, 80.675125f);
        polygonPoints.add(pf6);
        PointF pf7 = new PointF(41.87017f, 79.68822f);
        polygonPoints.add(pf7);
        PointF pf8 = new PointF(39.28962f, 73.61711f);
        polygonPoints.add(pf8);
        PointF pf9 = new PointF(34.230343f, 78.91553f);
        polygonPoints.add(pf9);
        PointF pf10 = new PointF(31.023886f, 79.062706f);
        polygonPoints.add(pf10);
        PointF pf11 = new PointF(27.99898f, 88.70289f);
        polygonPoints.add(pf11);
        PointF pf12 = new PointF(27.17936f, 88.997246f);
        polygonPoints.add(pf12);
        PointF pf13 = new PointF(28.096916f, 89.73314f);
        polygonPoints.add(pf13);
        PointF pf14 = new PointF(26.91578f, 92.16158f);
        polygonPoints.add(pf14);
        PointF pf15 = new PointF(28.194763f, 96.0986f);
        polygonPoints.add(pf15);
        PointF pf16 = new PointF(27.409475f, 98.674225f);
        polygonPoints.add(pf16);
        PointF pf17 = new PointF(23.90855f, 97.57039f);
        polygonPoints.add(pf17);
        PointF pf18 = new PointF(24.077583f, 98.78461f);
        polygonPoints.add(pf18);
        PointF pf19 = new PointF(22.137564f, 99.189354f);
        polygonPoints.add(pf19);
        PointF pf20 = new PointF(21.139894f, 101.76497f);
        polygonPoints.add(pf20);
        PointF pf21 = new PointF(22.274622f, 101.72818f);
        polygonPoints.add(pf21);
        PointF pf22 = new PointF(23.264194f, 105.37084f);
        polygonPoints.add(pf22);
        PointF pf23 = new PointF(22.71912f, 106.69545f);
        polygonPoints.add(pf23);
        PointF pf24 = new PointF(21.994572f, 106.72567f);
        polygonPoints.add(pf24);
        PointF pf25 = new PointF(21.484705f, 108.02005f);
        polygonPoints.add(pf25);
        PointF pf26 = new PointF(20.447844f, 109.381454f);
        polygonPoints.add(pf26);
        PointF pf27 = new PointF(18.668985f, 108.24082f);
        polygonPoints.add(pf27);
        PointF pf28 = new PointF(17.401733f, 109.93337f);
        polygonPoints.add(pf28);
        PointF pf29 = new PointF(19.508568f, 111.40516f);
        polygonPoints.add(pf29);
        PointF pf30 = new PointF(21.271677f, 111.2515f);
        polygonPoints.add(pf30);
        PointF pf31 = new PointF(21.993633f, 113.46253f);
        polygonPoints.add(pf31);
        PointF pf32 = new PointF(22.181831f, 113.425835f);
        polygonPoints.add(pf32);
        PointF pf33 = new PointF(22.224974f, 113.59131f);
        polygonPoints.add(pf33);
        PointF pf34 = new PointF(22.450191f, 113.894684f);
        polygonPoints.add(pf34);
        PointF pf35 = new PointF(22.595917f, 114.36238f);
        polygonPoints.add(pf35);
        PointF pf36 = new PointF(22.43346f, 114.51947f);
        polygonPoints.add(pf36);
        PointF pf37 = new PointF(22.968096f, 116.832695f);
        polygonPoints.add(pf37);
        PointF pf38 = new PointF(25.378822f, 119.9668f);
        polygonPoints.add(pf38);
        PointF pf39 = new PointF(28.326128f, 121.77244f);
        polygonPoints.add(pf39);
        PointF pf40 = new PointF(31.988361f, 123.88082f);
        polygonPoints.add(pf40);
        PointF pf41 = new PointF(39.87597f, 124.469536f);
        polygonPoints.add(pf41);
        PointF pf42 = new PointF(41.73509f, 126.95317f);
        polygonPoints.add(pf42);
        PointF pf43 = new PointF(41.514217f, 128.31458f);
        polygonPoints.add(pf43);
        PointF pf44 = new PointF(42.984207f, 131.06764f);
        polygonPoints.add(pf44);
        PointF pf45 = new PointF(45.26908f, 131.84685f);
        polygonPoints.add(pf45);
        PointF pf46 = new PointF(45.060837f, 133.06108f);
        polygonPoints.add(pf46);
        PointF pf47 = new PointF(48.448025f, 135.01118f);
        polygonPoints.add(pf47);
        PointF pf48 = new PointF(48.00548f, 131.66289f);
        polygonPoints.add(pf48);
        PointF pf49 = new PointF(50.227074f, 127.689064f);
        polygonPoints.add(pf49);
        PointF pf50 = new PointF(53.35161f, 125.371f);
        polygonPoints.add(pf50);
        PointF pf51 = new PointF(53.417603f, 119.92541f);
        polygonPoints.add(pf51);
        PointF pf52 = new PointF(47.559082f, 115.142105f);
        polygonPoints.add(pf52);
        PointF pf53 = new PointF(47.133938f, 119.11592f);
        polygonPoints.add(pf53);
        PointF pf54 = new PointF(44.825645f, 111.27867f);
        polygonPoints.add(pf54);
        PointF pf55 = new PointF(42.529354f, 109.254974f);
        polygonPoints.add(pf55);
        PointF pf56 = new PointF(43.259815f, 97.29673f);
        polygonPoints.add(pf56);
        PointF pf57 = new PointF(45.424763f, 90.968056f);
        polygonPoints.add(pf57);
        PointF pf58 = new PointF(47.807556f, 90.6737f);
        polygonPoints.add(pf58);
        // Repeats the first vertex to close the ring. In pointInPolygon the wrap-around edge from
        // here back to the first vertex has equal y ends, so it is skipped.
        PointF pf59 = new PointF(49.15067f, 87.41508f);
        polygonPoints.add(pf59);
        return polygonPoints;
    }

    /**
     * point是否在polygonPoints多边形内
     */
    public static boolean pointInPolygon(PointF point, List<PointF> polygonPoints) {
        //交点个数
        int intersectionCount = 0;
        // The modulo pairs the last vertex with the first, so every edge is visited once, and an
        // open list gets closed as well.
        for (int i = 0; i < polygonPoints.size(); i++) {
            PointF p1 = polygonPoints.get(i);
            PointF p2 = polygonPoints.get((i + 1) % polygonPoints.size());
            // Skipping horizontal edges also keeps the division below from dividing by zero. An
            // empty list, or one whose points all share one y, yields no crossings and returns
            // false.
            if (p1.y == p2.y) {
                continue;
            }
            // The edge's y range is half-open, with the lower end included and the upper end
            // excluded. A ray through a vertex where the boundary passes on is counted once, and
            // at a peak or valley it is counted twice, which cancels out.
            if (point.y < Math.min(p1.y, p2.y)) {
                continue;
            }
            if (point.y >= Math.max(p1.y, p2.y)) {
                continue;
            }
            //求取水平线与各条边的交点的x坐标
            double x = (double) (point.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
            // Only crossings strictly to the right count, so the ray points toward +x, and a point
            // lying exactly on an edge is not reliably reported as inside.
            if (x > point.x) {
                intersectionCount++;
            }
        }
        // An odd count means inside. Take the unit square (0,0),(1,0),(1,1),(0,1) and the point
        // (0.5,0.5): the horizontal edges are skipped, the right edge crosses at x=1 > 0.5, and
        // the left edge at x=0 does not count. That gives 1 crossing and true.
        int r = intersectionCount % 2;
        return r == 1;
    }
}
