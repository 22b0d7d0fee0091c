package EvlaTix;

/**
 * 2D homogeneous 3x3 matrices acting on points [x, y, 1]; angles are in degrees, as glRotated
 * takes them.
 */
public class MathUtil {

	/**
	 * Keeps an angle within one turn, in [-180, 180); e.g. 370 gives 10 and 190 gives -170.
	 */
	public static double normaliseAngle(double angle) {
		return ((angle + 180) % 360 + 360) % 360 - 180;
	}

	public static double[][] multiply(double[][] p, double[][] q) {
		double[][] m = new double[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 3; k++) {
					m[i][j] += p[i][k] * q[k][j];
				}
			}
		}
		return m;
	}

	/**
	 * Matrix times the column [x, y, 1]; the point must have its homogeneous 1.
	 */
	public static double[] multiply(double[][] m, double[] v) {
		double[] u = new double[3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				u[i] += m[i][j] * v[j];
			}
		}
		return u;
	}

	public static double[][] translationMatrix(double[] v) {
		return new double[][] { { 1, 0, v[0] }, { 0, 1, v[1] }, { 0, 0, 1 } };
	}

	public static double[][] rotationMatrix(double degrees) {
		double cos = Math.cos(Math.toRadians(degrees));
		double sin = Math.sin(Math.toRadians(degrees));
		return new double[][] { { cos, -sin, 0 }, { sin, cos, 0 }, { 0, 0, 1 } };
	}

	public static double[][] scaleMatrix(double s) {
		return new double[][] { { s, 0, 0 }, { 0, s, 0 }, { 0, 0, 1 } };
	}
}
