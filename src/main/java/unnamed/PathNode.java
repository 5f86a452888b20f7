/*
 * Holds one path command, a type letter plus its numeric values, and turns elliptical arcs into
 * cubic Bézier curves on an android.graphics.Path. The copy constructor duplicates the values
 * array, so changing the copy never touches the source. arcToBezier follows the SVG
 * endpoint-to-centre arc conversion: it rotates and scales the endpoints so the ellipse becomes a
 * unit circle, finds the centre there, maps it back, and draws the sweep in pieces.
 */
package unnamed;

import android.graphics.Path;

import java.util.Arrays;

public final class PathNode {

    char type;
    float[] values;

    PathNode(char type, float[] values) {
        this.type = type;
        this.values = values;
    }

    PathNode(PathNode pathNode) {
        this.type = pathNode.type;
        this.values = Arrays.copyOf(pathNode.values, pathNode.values.length);
    }

    /**
     * Appends an arc from the current point (cx, cy) to (e1x, e1y) on an ellipse with radii a and
     * b rotated theta degrees. Flag s picks the large or small arc, and fs picks the sweep
     * direction. The loop repeats only after the radii have been enlarged, and the second pass
     * always succeeds.
     */
    static void arcToBezier(Path p, float cx, float cy, float e1x, float e1y, float a, float b, float theta, boolean s, boolean fs) {
        while (true) {
            double d = Math.toRadians(theta);
            double c = Math.cos(d);
            double s_ = Math.sin(d);
            // Both endpoints are rotated by minus theta and divided by the radii, so in this frame
            // the ellipse is a unit circle.
            double x1 = (cx * c + cy * s_) / a;
            double y1 = (-cx * s_ + cy * c) / b;
            double x2 = (e1x * c + e1y * s_) / a;
            double y2 = (-e1x * s_ + e1y * c) / b;
            double x12mx2 = x1 - x2;
            double y12my2 = y1 - y2;
            double x12px2d2 = (x1 + x2) / 2.0;
            double y12py2d2 = (y1 + y2) / 2.0;
            double d2 = x12mx2 * x12mx2 + y12my2 * y12my2;
            // Identical endpoints give d2 = 0, so nothing is drawn; without this return the next
            // line would divide by zero.
            if (d2 == 0.0) {
                return;
            }
            // On a unit circle, the centre lies dp times the chord, turned 90 degrees, away from
            // the chord's midpoint. A negative value means the chord is longer than the diameter
            // 2. For example, endpoints (0,0) and (1,0) give d2 = 1 and dp2 = 0.75.
            double dp2 = 1.0 / d2 - 0.25;

            if (dp2 < 0.0) {
                // radii too small to span both points: scale them up and retry
                float adj = (float) (Math.sqrt(d2) / 1.99999);
                // Dividing by 1.99999 rather than 2 keeps the chord just shorter than the new
                // diameter. For example, d2 = 9 gives adj of about 1.5, and the retry then sees d2
                // of about 3.99996 with dp2 a little above zero.
                a *= adj;
                b *= adj;
            }
            else {
                double dp = Math.sqrt(dp2);
                double h1h2 = dp * x12mx2;
                double h2h1 = dp * y12my2;
                double cxp, cyp;

                // The two candidate centres lie on opposite sides of the chord. Comparing s with
                // fs picks one, which with the sweep sign decides whether the long or short arc is
                // drawn.
                if (s == fs) {
                    cxp = x12px2d2 - h2h1;
                    cyp = y12py2d2 + h1h2;
                }
                else {
                    cxp = x12px2d2 + h2h1;
                    cyp = y12py2d2 - h1h2;
                }

                double th1 = Math.atan2(y1 - cyp, x1 - cxp);
                // dt is the angle from the start point to the end point around the centre,
                // somewhere between -2π and 2π.
                double dt = Math.atan2(y2 - cyp, x2 - cxp) - th1;
                // The sign of the sweep is made to match fs, where true means a positive sweep.
                // For example, dt = -π/2 with fs true becomes 3π/2.
                if (fs != (dt >= 0.0)) {
                    if (dt > 0.0) {
                        dt -= 2 * Math.PI;
                    }
                    else {
                        dt += 2 * Math.PI;
                    }
                }

                // The centre is scaled by the radii and rotated by theta, giving (xe, ye) in path
                // coordinates.
                double tx = a * cxp;
                double ty = b * cyp;
                double xe = (tx * c - ty * s_);
                double ye = (tx * s_ + ty * c);

                double x1_ = cx;
                double y1_ = cy;
                // one cubic segment per 45 degrees of sweep at most
                int steps = (int) Math.ceil(Math.abs(4.0 * dt / Math.PI));
                double sin_th = Math.sin(th1);
                double cos_th = Math.cos(th1);
                // ep1 is the ellipse's derivative at the start angle; it sets the direction of the
                // first control point.
                double ep1x = -a * c * sin_th - b * s_ * cos_th;
                double ep1y = cos_th * (b * c) + sin_th * (-a * s_);
                // For example, dt = 3π/2 gives 6 steps, each with delta = π/4.
                double delta = dt / steps;
                for (int n = 0; n < steps; ++n) {
                    double eta = th1 + delta;
                    sin_th = Math.sin(eta);
                    cos_th = Math.cos(eta);

                    double x3_ = a * c * cos_th + xe - b * s_ * sin_th;
                    double y3_ = b * c * sin_th + (a * s_ * cos_th + ye);
                    double a00 = -a * c * sin_th - b * s_ * cos_th;
                    double a10 = sin_th * (-a * s_) + cos_th * (b * c);
                    double t2 = Math.tan((eta - th1) / 2);
                    // a11 is the usual cubic-fit factor for a step Δ, sin(Δ)·(√(4 + 3·tan²(Δ/2)) −
                    // 1)/3. Each control point sits that far along the tangent at its end of the
                    // step.
                    double a11 = Math.sin(eta - th1) * (Math.sqrt(t2 * (3.0 * t2) + 4.0) - 1.0) / 3.0;

                    p.cubicTo((float) (ep1x * a11 + x1_), (float) (ep1y * a11 + y1_), (float) (x3_ - a11 * a00), (float) (y3_ - a11 * a10), (float) x3_, (float) y3_);
                    // The end point and the derivative there become the start of the next step.
                    ep1y = a10;
                    ep1x = a00;
                    th1 += delta;
                    y1_ = y3_;
                    x1_ = x3_;
                }
                return;
            }
        }
    }
}
