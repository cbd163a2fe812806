/*
 * Runs a tag-based intent classifier for one named model. init loads a tag-to-column dictionary
 * and ordered weight and bias matrices. getMaxIntent turns tags into a row, passes it through
 * three layers and returns the index MatrixUtils.getMaxIndex picks, or -1 when the score falls
 * below a threshold. destroy() drops only the dictionary, so init must run again before the next
 * classification.
 */
package io.evrilor.soip.android.sdk.aidata;

import android.content.Context;
import android.util.Pair;

import io.evrilor.soip.android.sdk.InitializationException;
import io.evrilor.soip.android.sdk.SdkResource;
import io.evrilor.soip.android.sdk.cache.DictionaryCache;
import io.evrilor.soip.android.sdk.database.MatrixesDAO;
import io.evrilor.soip.android.sdk.impl.CardMappings;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.tagging.TagUtils;
import io.evrilor.soip.android.sdk.util.MatrixLoader;
import io.evrilor.soip.android.sdk.util.MatrixMultiplication;
import io.evrilor.soip.android.sdk.util.MatrixUtils;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseModelDef implements SdkResource {

	/**
	 * Shared by all instances; it starts at 1 and getMaxIntent only ever lowers it.
	 */
	public static double minScore = 1d;
	Map<String, Integer> dictionary;
	private String name;
	ArrayList<double[][]> weightMatrices = new ArrayList<>();
	ArrayList<double[][]> biasMatrices = new ArrayList<>();
	Integer[] matrixWidth;

	public BaseModelDef(String modelName, Integer[] matrixWidthArray) {
		name = modelName;
		matrixWidth = matrixWidthArray;
	}

	@Override
	public void destroy() {
		if (dictionary != null) {
			dictionary = null;
		}
	}

	public Map<String, Integer> getDictionary() {
		return dictionary;
	}

	public double[][] getI(int c) {
		return biasMatrices.get(c);
	}

	public int getMaxIntent(List<String> excludeTagList, int... fIntent) {
		LogUtility.d("base_model", "Dictionary size for " + name + "= >" + getDictionary().size());
		double[][] inputArr = MatrixUtils.getMatrix(getDictionary().size());
		// Tags are trimmed; unknown tags are skipped, and a repeated tag sets the same column
		// again.
		for (String tag : excludeTagList) {
			Object x = getDictionary().get(tag.trim());
			if (x != null) {
				inputArr[0][(int) x] = 1;
			}
		}

		MatrixMultiplication matrixMultiplication = new MatrixMultiplication();
		// Layer i combines the running row with getW(i) and getI(i); if fewer than three matrices
		// of either kind are loaded, get throws.
		for (int i = 0; i < 3; i++) {
			double[][] W = getW(i);
			double[][] B = getI(i);
			double[][] tempArray = matrixMultiplication.multiplyMatrix(inputArr, W);
			inputArr = matrixMultiplication.addMatrix(B, tempArray);
		}

		int y_predict = MatrixUtils.getMaxIndex(inputArr[0]);

		// Stays 0 for models that are neither generic nor inferred, which skips the score check
		// below.
		Double threshold = 0d;
		//set threshold
		if ("generic".equalsIgnoreCase(name)) {
			// The generic name matches ignoring case, while the inferred test below is
			// case-sensitive.
			threshold = CardMappings.getThresholdIntentForSubCategory(y_predict);
			if (threshold == null) {
				threshold = DefaultSDK.instance().getIntentThreshold();
			}
		} else
			// For inferred intents
			if (name != null && name.contains("inferred"))
			{
				threshold = CardMappings.getInferredThresholdForSubCategories(name);

				if (threshold == null) {
					threshold = DefaultSDK.instance().getInferredThreshold();
				}
				String[] split = name.split("-");
				String modelCat = null, modelSubCat = null;
				if (split.length > 1) {
					if (split[1].indexOf("_") > -1) {
						String[] subData = split[1].split("_");
						if (subData.length > 1) {
							modelCat = subData[0];
							modelSubCat = subData[1];
						} else {
							modelCat = subData[0];
						}
					} else {
						modelCat = split[1];
					}
				} else {
					modelCat = split[0];
				}

			}
		// Example: with threshold 0.6, a score of 0.45 gives -1; a score of 0.7 gives the index
		// and, if the index equals fIntent[0] and the score is under minScore, the score becomes
		// the new minScore.
		if (threshold > 0) {
			double score = TagUtils.getScore(inputArr[0], y_predict);

			if (score < threshold) {
				return -1;
			}

			// Track the lowest score seen for the requested intent
			if (fIntent != null && fIntent.length > 0) {
				int finalIntentId = fIntent[0];
				if (score < minScore && y_predict == finalIntentId) {
					minScore = score;
				}
			}
		}

		return y_predict;
	}

	public double[][] getW(int i) {
		return weightMatrices.get(i);
	}

	@Override
	public void init(Context context) throws InitializationException {
		try {

			MatrixesDAO dao = MatrixesDAO.getInstance();

			// Fetched only while null. destroy() drops the reference, so a later init fetches it
			// again.
			if (dictionary == null) {
				dictionary = DictionaryCache.getInstance().getIntentDictionary(name);
			}

			Pair<List<byte[]>, List<byte[]>> matrices = dao.getMatrixes(name);

			// Returning here keeps matrices from an earlier init, since the lists are cleared only
			// after a non-null result.
			if (matrices == null) {
				return;
			}

			LogUtility.d("auto", "Matrix: " + name);

			MatrixLoader matrixLoader = new MatrixLoader();
			// Clearing makes a repeated init replace the layers rather than append to them.
			weightMatrices.clear();
			biasMatrices.clear();
			for (byte[] weights : matrices.first) {
				weightMatrices.add(matrixLoader.load(weights));
			}
			for (byte[] biases : matrices.second) {
				biasMatrices.add(matrixLoader.load(biases));
			}

		} catch (Exception e) {
			// Any failure from the dictionary cache, DAO or loader is printed and rethrown as
			// InitializationException with just its message.
			e.printStackTrace();
			throw new InitializationException(e.getMessage());
		}
	}
}
