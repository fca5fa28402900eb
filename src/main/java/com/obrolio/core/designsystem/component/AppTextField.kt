/*
 * Renders a themed outlined text input stacked in a column: an optional label above, the field
 * itself, and an optional helper line below. The caller owns the text: value is shown as given and
 * each edit goes only to onValueChange, so nothing changes on screen until the caller passes the
 * new value back. Error state drives both the field's error styling and the helper's colour.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.White

/**
 * [compactLabel] shows the label on a single line in a smaller style with tighter spacing.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isError: Boolean = false,
    helper: String? = null,
    singleLine: Boolean = true,
    compactLabel: Boolean = false,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A null label emits nothing, so no gap sits above the field; without compactLabel the
        // label may wrap to any number of lines.
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = if (compactLabel) 6.dp else 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (compactLabel) 1 else Int.MAX_VALUE,
                style = if (compactLabel) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.titleMedium,
            )
        }
        // The field always fills the column width, whatever modifier the caller gave, since that
        // modifier is applied to the column, not the field.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.typography.bodyLarge.fontSize,
            ),
            placeholder = placeholder?.let {
                {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = singleLine,
            shape = RoundedCornerShape(18.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = White.copy(alpha = 0.78f),
                unfocusedContainerColor = White.copy(alpha = 0.62f),
                errorContainerColor = White.copy(alpha = 0.78f),
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = White.copy(alpha = 0.9f),
                errorBorderColor = MaterialTheme.colorScheme.error,
            ),
        )
        // The helper uses the error colour while isError is true and the muted onSurfaceVariant
        // colour otherwise; a null helper adds no space below the field.
        if (helper != null) {
            Text(
                text = helper,
                modifier = Modifier.padding(start = 4.dp, top = 6.dp),
                color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
